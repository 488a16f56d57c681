/*
 * Connects over TCP to a server on the loopback address and answers every line it receives with
 * the given text. It prints the server port and its own local port, then reads lines until the
 * server closes the connection or an I/O error occurs. At the end it closes both streams and the
 * socket. If connecting fails, it returns at once without entering the loop.
 */
package dalvarex;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class checkIPCSocketChild {

    private static final String TAG = "dalvarex.ipc.Socket.Child";
    private static DataOutputStream mDataOutputStream = null;
    private static DataInputStream mDataInputStream = null;
    private static Socket mClientSocket = null;
    /**
     * Fixed port this client connects to; the socket parent also falls back to it when it cannot
     * bind its own server socket.
     */
    static int mPort = 9923;

    public static void main(String text) {
        System.out.println(TAG + ",服务端的端口号：" + mPort);
        try {
            mClientSocket = new Socket("127.0.0.1", mPort);

            System.out.println(TAG + ",客户端的端口号：" + mClientSocket.getLocalPort());

            mDataInputStream = new DataInputStream(mClientSocket.getInputStream());
            mDataOutputStream = new DataOutputStream(mClientSocket.getOutputStream());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(TAG + "," + e.getMessage());
            return;
        }

        BufferedReader bfr = new BufferedReader(new InputStreamReader(mDataInputStream));
        // Leaves when the server closes the connection, or when reading or writing throws.
        while (true) {
        	
            try {
                String strLine = bfr.readLine();
                if (strLine != null) {
                    System.out.println(TAG + ",Rcv: " + strLine);

                    // The reply is sent twice, first encoded in the platform default charset and
                    // then in UTF-8, with no line ending.
                    mDataOutputStream.write(text.getBytes());
                    mDataOutputStream.write(text.getBytes("UTF-8"));
                    mDataOutputStream.flush();
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(TAG + "," + e.getMessage());
                break;
            }
        }
        
        try {
            mDataInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mDataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mClientSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
}
