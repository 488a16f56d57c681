/*
 * Renders a byte buffer on standard output, with a label per method, in the same set of ways as
 * the standard-error demo. Here, though, most numeric and boolean methods decode the bytes as text
 * in the platform default charset and parse that text, instead of printing each byte. The print
 * methods run outputs together; the println variants give the label and each value their own
 * lines.
 */
package dalvarex;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Locale;

public class checkSystemOut {
    /**
     * Out演示程序
     */
    public checkSystemOut() {
    }

    public void write2Byte(byte[] buff, int len) {
        System.out.print("write2Byte:");
        // Writes all buff.length bytes raw; len is not used.
        System.out.write(buff, 0, buff.length);
    }

    public void write2Byte2(byte[] buff, int len) {
        System.out.print("write2Byte2:");
        try {
            System.out.write(buff);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void print2String(byte[] buff, int len) {
        String sendString = "";
        System.out.print("print2String:");
        try {
            sendString = new String(buff,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.out.print(sendString);
    }

    public void print2Char(byte[] buff, int len) {
        System.out.print("print2Char:");
        // The bytes are decoded first, so len counts chars and must not exceed the decoded length;
        // with a UTF-8 default charset, the two bytes of é become one char.
        char[] c=new String(buff).toCharArray();
        for (int i = 0; i < len; i++) {
            System.out.print(c[i]);
        }
    }

    public void print2CharArray(byte[] buff, int len) {
        System.out.print("print2Char[]:");
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(buff.length);
        bb.put(buff);
        bb.flip();
        CharBuffer cb = cs.decode(bb);
        System.out.print(cb.toString().toCharArray());
    }

    public void print2Object(byte[] buff, int len) {
        System.out.print("print2Object:");
        for(final Object object:buff){
            System.out.print(object);
        }
    }

    public void print2Boolean(byte[] buff, int len) {
        System.out.print("print2Boolean:");
        String temp=new String(buff);
        // Boolean.valueOf is true only for the text true in any case; 1, or true followed by a
        // newline, gives false.
        boolean res=Boolean.valueOf(temp);
        System.out.print(res);
    }

    public void print2Int(byte[] buff, int len) {
        System.out.print("print2Int:");
        String temp=new String(buff);
        // Integer.valueOf parses signed decimal text and throws NumberFormatException on anything
        // else, including surrounding whitespace, so 42 prints 42 while 42 with a trailing newline
        // throws.
        int res=Integer.valueOf(temp);
        System.out.print(res);

    }

    public void print2Long(byte[] buff, int len) {
        System.out.print("print2Long:");
        String temp=new String(buff);
        // Same rule as print2Int but over the long range, so 3000000000 parses here where
        // print2Int would throw.
        long res=Long.parseLong(temp);
        System.out.print(res);
    }

    public void print2Float(byte[] buff, int len) {
        System.out.print("print2Float:");
        String temp=new String(buff);
        // Float.valueOf trims surrounding whitespace and accepts forms such as 1.50 or 1e3, which
        // print as 1.5 and 1000.0.
        float res=Float.valueOf(temp);
        System.out.print(res);
    }

    public void print2Double(byte[] buff, int len) {
        System.out.print("print2Double:");
        String temp=new String(buff);
        // Same parsing as print2Float but at double precision.
        double res=Double.valueOf(temp);
        System.out.print(res);
    }

    public void printf2Locale(byte[] buff, int len) {
        System.out.print("printf2Locale:");
        // %s prints the array's identity string, [B@ followed by a hex hash code, not the decoded
        // text.
        System.out.printf(Locale.getDefault(),"%s",(Object)buff);
    }

    public void printf2String(byte[] buff, int len) {
        System.out.print("printf2String:");
        System.out.printf("%s",(Object)buff);
    }



    public void println2String(byte[] buff, int len) {
        String sendString = "";
        System.out.println("println2String:");
        try {
            sendString = new String(buff,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.out.println(sendString);
    }

    public void println2Char(byte[] buff, int len) {
        System.out.println("println2Char:");
        char[] c=new String(buff).toCharArray();
        for (int i = 0; i < len; i++) {
            // Each char gets its own line; the len limit follows the same rule as in print2Char.
            System.out.println(c[i]);
        }
    }

    public void println2CharArray(byte[] buff, int len) {
        System.out.println("println2Char[]:");
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(buff.length);
        bb.put(buff);
        bb.flip();
        CharBuffer cb = cs.decode(bb);
        // println(char[]) prints the chars themselves and then a line separator.
        System.out.println(cb.toString().toCharArray());
    }

    public void println2Object(byte[] buff, int len) {
        System.out.println("println2Object:");
        for(final Object object:buff){
            System.out.println(object);
        }
    }

    public void println2Int(byte[] buff, int len) {
        System.out.println("println2Int:");
        String temp=new String(buff);
        // A parse exception here is not caught, so invalid text ends the call after only the label
        // has been printed.
        int res=Integer.valueOf(temp);
        System.out.println(res);

    }

    public void println2Long(byte[] buff, int len) {
        System.out.println("println2Long:");
        String temp=new String(buff);
        long res=Long.parseLong(temp);
        System.out.println(res);
    }

    public void println2Float(byte[] buff, int len) {
        System.out.println("println2Float:");
        String temp=new String(buff);
        float res=Float.valueOf(temp);
        System.out.println(res);
    }

    public void println2Double(byte[] buff, int len) {
        System.out.println("println2Double:");
        String temp=new String(buff);
        double res=Double.valueOf(temp);
        System.out.println(res);
    }
}
