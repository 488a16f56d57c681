/*
 * Checks what checkSystemOut and checkSystemErr print for given bytes, swapping the matching
 * standard stream for a buffer around each call. Calls through Main go by reflection, while direct
 * calls let exceptions such as NumberFormatException surface unwrapped.
 */
package dalvarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class SystemOutErrTest {

    /**
     * Runs body with System.out, or System.err, swapped for a buffer, and returns what it printed
     * in ISO-8859-1, which maps each byte to one char, so bytes are compared unchanged.
     */
    private static String capture(boolean err, Executable body) throws Throwable {
        PrintStream old = err ? System.err : System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, and the finally below restores the old stream even when body throws, as
        // in the NumberFormatException check.
        PrintStream stream = new PrintStream(buffer, true);
        if (err) System.setErr(stream); else System.setOut(stream);
        try {
            body.execute();
        } finally {
            if (err) System.setErr(old); else System.setOut(old);
        }
        return buffer.toString(ISO_8859_1);
    }

    @Test
    void outPrintsTheParsedNumberThroughMain() throws Throwable {
        assertEquals("println2Float:\n1000.0\n",
                capture(false, () -> Main.main(new String[] {"dalvarex.system.Out", "println2Float", "1e3"})));
    }

    @Test
    void errPrintsEachByteThroughMain() throws Throwable {
        assertEquals("print2Int:65", capture(true, () -> Main.main(new String[] {"dalvarex.system.Err", "print2Int", "A"})));
        // Only the trailing "!" is checked, since how "é" is encoded and printed depends on the
        // default charset.
        assertTrue(capture(true, () -> Main.main(new String[] {"dalvarex.system.Err", "print2Char", "é!"})).endsWith("!"));
    }

    @Test
    void printRules() throws Throwable {
        byte[] bytes = {'a', (byte) 0xFF, 0};
        checkSystemOut out = new checkSystemOut();
        checkSystemErr err = new checkSystemErr();
        assertEquals("write2Byte:a\u00FF\0", capture(false, () -> out.write2Byte(bytes, 3)));
        assertEquals("write2Byte:a\u00FF\0", capture(true, () -> err.write2Byte(bytes, 3)));
        assertEquals("write2Byte2:a\u00FF\0", capture(false, () -> out.write2Byte2(bytes, 3)));
        assertEquals("write2Byte2:a\u00FF\0", capture(true, () -> err.write2Byte2(bytes, 3)));
        assertEquals("print2Boolean:true", capture(false, () -> out.print2Boolean("TRUE".getBytes(), 4)));
        assertEquals("print2Boolean:false", capture(false, () -> out.print2Boolean("yes".getBytes(), 3)));
        // Err turns each byte into a boolean, 1 giving true and 0 false, while Out reads the text,
        // so "TRUE" gives true and "yes" false.
        assertEquals("print2Boolean:truefalse", capture(true, () -> err.print2Boolean(new byte[] {1, 0}, 2)));
        // Byte 0xFF prints as -1, its signed value, whereas Out parses "abc" as a number and
        // throws.
        assertEquals("print2Int:-1", capture(true, () -> err.print2Int(new byte[] {(byte) 0xFF}, 1)));
        assertThrows(NumberFormatException.class, () -> capture(false, () -> out.print2Int("abc".getBytes(), 3)));
    }
}
