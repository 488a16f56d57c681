/*
 * Renders a byte buffer on standard error in many ways, one kind of PrintStream call per method,
 * each first printing a label naming the method. The print methods write without line breaks, so
 * their outputs run together, while the println variants put the label and each value on its own
 * line. Most methods ignore len and walk the whole buffer; only the two char loops use it.
 */
package dalvarex;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Locale;

public class checkSystemErr {
    /**
     * Err演示程序
     */
    public checkSystemErr() {
    }

    public void write2Byte(byte[] buff, int len) {
        System.err.print("write2Byte:");
        // Writes buff.length bytes, not len, unchanged and without any charset conversion.
        System.err.write(buff, 0, buff.length);
    }

    public void write2Byte2(byte[] buff, int len) {
        System.err.print("write2Byte2:");
        try {
            // The try is required because this write(byte[]) overload declares IOException.
            System.err.write(buff);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void print2String(byte[] buff, int len) {
        String sendString = "";
        System.err.print("print2String:");
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not reached in
            // practice.
            sendString = new String(buff,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.err.print(sendString);
    }

    public void print2Char(byte[] buff, int len) {
        System.err.print("print2Char:");
        // Reads len bytes, so len must not exceed buff.length. Each signed byte is widened, so a
        // byte of -61 prints as the char U+FFC3 rather than as a decoded character.
        for (int i = 0; i < len; i++) {
            System.err.print((char)buff[i]);
        }
    }

    public void print2CharArray(byte[] buff, int len) {
        System.err.print("print2Char[]:");
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(buff.length);
        bb.put(buff);
        // flip sets the limit to the bytes just put and the position to 0, so decode reads the
        // whole buffer; malformed input is replaced rather than thrown.
        bb.flip();
        CharBuffer cb = cs.decode(bb);
        System.err.print(cb.toString().toCharArray());
    }

    public void print2Object(byte[] buff, int len) {
        System.err.print("print2Object:");
        // Each byte is boxed to a Byte and printed as a signed decimal with no separator, so bytes
        // 49 and 50 print as 4950.
        for(final Object object:buff){
            System.err.print(object);
        }
    }

    public void print2Boolean(byte[] buff, int len) {
        System.err.print("print2Boolean:");
        // Prints true for every nonzero byte and false for zero, again without separators.
        for(final int temp:buff){
            System.err.print(temp!=0);
        }
    }

    public void print2Int(byte[] buff, int len) {
        System.err.print("print2Int:");
        for(final int temp:buff){
            System.err.print(temp);
        }
    }

    public void print2Long(byte[] buff, int len) {
        System.err.print("print2Long:");
        for(final long temp:buff){
            System.err.print(temp);
        }
    }

    public void print2Float(byte[] buff, int len) {
        System.err.print("print2Float:");
        // Each byte widens to float, so 65 prints as 65.0 and -1 as -1.0.
        for(final float temp:buff){
            System.err.print(temp);
        }
    }

    public void print2Double(byte[] buff, int len) {
        System.err.print("print2Double:");
        for(final double temp:buff){
            System.err.print(temp);
        }
    }

    public void printf2Locale(byte[] buff, int len) {
        System.err.print("printf2Locale:");
        // %s on a byte array prints the array's toString, [B@ followed by a hex hash code, not its
        // contents; the locale does not change that.
        System.err.printf(Locale.getDefault(),"%s",(Object)buff);
    }

    public void printf2String(byte[] buff, int len) {
        System.err.print("printf2String:");
        System.err.printf("%s",(Object)buff);
    }



    public void println2String(byte[] buff, int len) {
        String sendString = "";
        System.err.println("println2String:");
        try {
            sendString = new String(buff,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.err.println(sendString);
    }

    public void println2Char(byte[] buff, int len) {
        System.err.println("println2Char:");
        for (int i = 0; i < len; i++) {
            // Same signed widening as print2Char, with each char on its own line.
            System.err.println((char)buff[i]);
        }
    }

    public void println2CharArray(byte[] buff, int len) {
        System.err.println("println2Char[]:");
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(buff.length);
        bb.put(buff);
        bb.flip();
        CharBuffer cb = cs.decode(bb);
        System.err.println(cb.toString().toCharArray());
    }

    public void println2Object(byte[] buff, int len) {
        System.err.println("println2Object:");
        for(final Object object:buff){
            System.err.println(object);
        }
    }

    public void println2Int(byte[] buff, int len) {
        System.err.println("println2Int:");
        for(final int temp:buff){
            System.err.println(temp);
        }
    }

    public void println2Long(byte[] buff, int len) {
        System.err.println("println2Long:");
        for(final long temp:buff){
            System.err.println(temp);
        }
    }

    public void println2Float(byte[] buff, int len) {
        System.err.println("println2Float:");
        for(final float temp:buff){
            System.err.println(temp);
        }
    }

    public void println2Double(byte[] buff, int len) {
        System.err.println("println2Double:");
        for(final double temp:buff){
            System.err.println(temp);
        }
    }

}
