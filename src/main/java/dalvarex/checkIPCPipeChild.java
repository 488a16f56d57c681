/*
 * Echoes standard input back to standard output: a worker thread reads lines until end of stream
 * and, for each line, prints it after "hi:" and then prints the given text, while main waits for
 * that thread to finish.
 */
package dalvarex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class checkIPCPipeChild {

    private static final String TAG = "dalvarex.ipc.Pipe.Child";

    public static void main(final String text) {
        Thread readThread = new Thread(new Runnable() {
            public void run() {            	
                BufferedReader bfr = new BufferedReader(new InputStreamReader(System.in));
                try {
                    while (true) {
                        String line = bfr.readLine();
                        if (line != null) {
                        	// println adds its own line separator after the explicit "\r\n", so
                        	// each echoed line is followed by an empty line.
                        	System.out.println("hi:" + line + "\r\n");
                            System.out.println(text);
                        } else {
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println(TAG + "," + e.getMessage());
                }
            }
        });
        readThread.start();
        try {
            readThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
