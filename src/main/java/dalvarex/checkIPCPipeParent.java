/*
 * Starts a child process, writes numbered messages to its standard input, then prints each line
 * the child sends back. All writes finish before any reading starts. A reader thread then drains
 * the child's standard output until end of stream or an error, and main joins it before closing
 * both streams. The two streams are shared through static fields, which the reader thread reads.
 */
package dalvarex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class checkIPCPipeParent {

    private static final String TAG = "dalvarex.ipc.Pipe.Parent";
    private static OutputStream mOutputStream = null;
    private static InputStream mInputStream = null;

    public static void main(final String text) {
        Process mProcess = null;
        try {
            // If exec throws, mProcess stays null and main returns after printing a message.
            mProcess = Runtime.getRuntime().exec("dalvarex.ipc.pipe.Child");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(TAG + "," + e.getMessage());
        }

        if (mProcess == null) {
            System.out.println(TAG + ",mProcess == null");
            return;
        }

        int maxCount = 5;

        mOutputStream = mProcess.getOutputStream();
        mInputStream = mProcess.getInputStream();

        int i = 0;
        while (true) {

            // i is incremented before the test, so with maxCount 5 the messages for i = 1 to 4 are
            // written and i = 5 takes the else branch. Each message is i followed by text twice,
            // with no separator added.
            if (++i < maxCount && i >= 0) {
                try {
                    mOutputStream.write(("" + i + text).getBytes());
                    mOutputStream.write(text.getBytes());
                    mOutputStream.flush();
                    continue;
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println(TAG + "," + e.getMessage());
                    break;
                }
            }else {
            	// Past the limit the loop flushes once and ends.
            	try {
					mOutputStream.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}
        }

        // Reached once all messages are written, or once writing to the child has failed
        Thread mReadThread = new Thread(new Runnable() {
            public void run() {
                BufferedReader bfr = new BufferedReader(new InputStreamReader(mInputStream));
                try {
                    while (true) {
                        String line = bfr.readLine();
                        if (line != null) {
                            System.out.println(TAG + ",Rcv: " + line);
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println(TAG + "," + e.getMessage());
                    return;
                }
            }
        });

        mReadThread.start();

        try {
            // Joining keeps both streams open until the reader reaches end of stream or fails.
            mReadThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            mInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
