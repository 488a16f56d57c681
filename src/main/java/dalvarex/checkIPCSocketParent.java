package dalvarex;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class checkIPCSocketParent {

    private static final String TAG = "dalvarex.ipc.Socket.Parent";
    private static DataOutputStream mDataOutputStream = null;
    private static DataInputStream mDataInputStream = null;
    private static Socket mClientSocket = null;
    private static ServerSocket mServerSocket = null;

    /**
     * Binds a server socket and starts the child command with its port. It then accepts one
     * connection, prints each line received until the client closes it or reading throws, and sends
     * text repeatedly until sending throws. All streams and sockets are closed at the end.
     */
    public static void main(String text) {
        Process mProcess = null;

        int port = 0;
        try {
            // Port 0 asks the system for any free port; the actual number is read back from the
            // bound socket.
            mServerSocket = new ServerSocket(port);
            port = mServerSocket.getLocalPort();
        } catch (Exception e) {
            // If binding fails, the child is given the port it uses by default.
            port = checkIPCSocketChild.mPort;
        }

        System.out.println(TAG + ",服务端的端口号：" + port);


        try {
            // The port reaches the child as "-p <port>" on its command line; the child prints to
            // this process's console, so its output never fills an unread pipe.
            mProcess = new ProcessBuilder("dalvarex.ipc.socket.Child", "-p", "" + port)
                    .inheritIO().start();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(TAG + "," +  e.getMessage());
        }

        if (mProcess == null) {
            return;
        }

        // Started once a client is accepted
        Thread mReadThread = new Thread(new Runnable() {
            public void run() {
                BufferedReader bfr = new BufferedReader(new InputStreamReader(mDataInputStream));
                while (true) {
                    try {
                        String rd = bfr.readLine();
                        if (rd != null) {
                            System.out.println(TAG + ",Rcv: " + rd);
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println(TAG + "," + e.getMessage());
                        break;
                    }
                }
            }
        });

        try {
            mClientSocket = mServerSocket.accept();

            System.out.println("客户端的端口号：" + mClientSocket.getPort());

            mDataInputStream = new DataInputStream(mClientSocket.getInputStream());
            mDataOutputStream = new DataOutputStream(mClientSocket.getOutputStream());
            // The thread starts only after both streams are assigned, because run reads
            // mDataInputStream when it begins.
            mReadThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(TAG + "," + e.getMessage());
        }

        // Leaves only when sending throws.
        while (true) {
            try {
                System.out.println(TAG + ",Send: " + text);
                mDataOutputStream.write(text.getBytes());
                mDataOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(TAG + "," + e.getMessage());
                break;
            }
        }
        
        try {
            mReadThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        // Streams are closed before the sockets, and the server socket before the accepted client.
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
            mServerSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mClientSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
