/*
 * Runs the bin/ launch scripts as child processes and checks their output or socket traffic. start
 * feeds every output byte into one shared buffer through a reader thread, and await polls that
 * buffer under the same lock until a text appears. kill runs in finally, so a failed assertion
 * still ends the whole process tree. JUnit makes a new instance per test method by default, so
 * each test sees only its own output.
 */
package dalvarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/** Starts the bin/ commands as a user would and kills each process tree it started. */
class IpcTest {

    /**
     * Written by reader threads and read by await; every access here synchronizes on this object.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private Process start(String... command) throws IOException {
        // Stderr is merged in, so error texts such as a connect failure land in the same buffer.
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        builder.environment().put("LC_ALL", "C.UTF-8");
        Process process = builder.start();
        Thread reader = new Thread(() -> {
            try (InputStream in = process.getInputStream()) {
                in.transferTo(new OutputStream() {
                    public void write(int b) {
                        synchronized (output) {
                            output.write(b);
                        }
                    }
                });
            } catch (IOException e) {
                // The process was killed.
            }
        });
        // A daemon reader never keeps the JVM alive when a process outlives its test.
        reader.setDaemon(true);
        reader.start();
        return process;
    }

    /** Waits up to 20 seconds for the output to hold the text, and returns the output. */
    private String await(String text) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        String seen;
        do {
            Thread.sleep(50);
            synchronized (output) {
                seen = output.toString(StandardCharsets.UTF_8);
            }
        } while (!seen.contains(text) && System.nanoTime() < end);
        // The contains check is repeated after the loop, so a timeout fails with the whole output
        // in the message.
        assertTrue(seen.contains(text), "no " + text + " in:\n" + seen);
        return seen;
    }

    private static void kill(Process process) throws InterruptedException {
        // Descendants are listed before the parent dies, since afterwards its children may no
        // longer show up under it.
        List<ProcessHandle> tree = process.descendants().toList();
        tree.forEach(ProcessHandle::destroyForcibly);
        process.destroyForcibly();
        process.waitFor(10, TimeUnit.SECONDS);
    }

    @Test
    void pipeParentPrintsTheChildsEchoes() throws Exception {
        Process process = start("bin/dalvarex.ipc.pipe.Parent", "ab\n");
        try {
            // Waiting for the fourth echo means the first is already printed, so the next check
            // does not depend on timing.
            String seen = await("dalvarex.ipc.Pipe.Parent,Rcv: hi:4ab");
            assertTrue(seen.contains("dalvarex.ipc.Pipe.Parent,Rcv: hi:1ab"), seen);
            // Only the children are killed here; the parent must then end on its own within the
            // limit.
            process.descendants().forEach(ProcessHandle::destroyForcibly);
            assertTrue(process.waitFor(20, TimeUnit.SECONDS), "the parent did not end after its child");
        } finally {
            kill(process);
        }
    }

    @Test
    void pipeChildEchoesEachLineThenItsText() throws Exception {
        Process process = start("bin/dalvarex.ipc.pipe.Child", "hey");
        try {
            process.getOutputStream().write("a\nb\n".getBytes());
            // Closing stdin gives the child end of input, which the waitFor below expects to end
            // it.
            process.getOutputStream().close();
            assertEquals("hi:a\r\n\nhey\nhi:b\r\n\nhey\n", await("hi:b\r\n\nhey\n"));
            assertTrue(process.waitFor(20, TimeUnit.SECONDS), "the child did not end at end of input");
        } finally {
            kill(process);
        }
    }

    @Test
    void socketParentSendsItsTextToTheChild() throws Exception {
        Process process = start("bin/dalvarex.ipc.socket.Parent", "hi\n");
        try {
            await("dalvarex.ipc.Socket.Child,Rcv: hi\n");
        } finally {
            kill(process);
        }
    }

    @Test
    void socketChildAnswersEachLineWithItsTextTwice() throws Exception {
        // An ephemeral loopback port avoids a fixed port, and the 20-second accept timeout keeps a
        // child that never connects from hanging the test.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(20000);
            Process process = start("bin/dalvarex.ipc.socket.Child", "-p", "" + server.getLocalPort(), "pong");
            try {
                try (Socket socket = server.accept()) {
                    socket.setSoTimeout(20000);
                    socket.getOutputStream().write("x\n".getBytes());
                    // readNBytes(8) blocks until exactly the 8 bytes of "pongpong" arrive or the
                    // socket timeout hits.
                    assertEquals("pongpong", new String(socket.getInputStream().readNBytes(8)));
                }
                assertTrue(process.waitFor(20, TimeUnit.SECONDS), "the child did not end once the server closed");
            } finally {
                kill(process);
            }
        }
    }

    @Test
    void socketChildWithoutServerPrintsTheConnectError() throws Exception {
        int port;
        // Binding and then closing an ephemeral port yields a port with no listener, so the
        // child's connect is refused.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = server.getLocalPort();
        }
        Process process = start("bin/dalvarex.ipc.socket.Child", "-p", "" + port, "pong");
        try {
            await("Connection refused");
            assertTrue(process.waitFor(20, TimeUnit.SECONDS));
            // The refused connect is printed, yet the process still exits with 0.
            assertEquals(0, process.exitValue());
        } finally {
            kill(process);
        }
    }
}
