/*
 * Routes a run to the check that args[0] names and hands it the remaining arguments joined as one
 * text. Storage, Out and Err are reached by reflection: args[1] names a method looked up on a new
 * instance, so an unknown name fails only at run time, and a missing args[1] throws before any
 * lookup. With no arguments at all, the run falls through to the usage line.
 */
package dalvarex;

import java.util.Arrays;

/**
 * Starts the check that args[0] names. The arguments after it (after a method name for Storage,
 * Out and Err, and after "-p <port>" for the socket child) are joined with spaces into the text.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        String command = args.length > 0 ? args[0] : "";
        switch (command) {
            case "dalvarex.ipc.pipe.Parent":
                checkIPCPipeParent.main(text(args, 1));
                break;
            case "dalvarex.ipc.pipe.Child":
                checkIPCPipeChild.main(text(args, 1));
                break;
            case "dalvarex.ipc.socket.Parent":
                checkIPCSocketParent.main(text(args, 1));
                break;
            case "dalvarex.ipc.socket.Child":
                int from = 1;
                // With "-p 4000 pong" the port becomes 4000 and the text is "pong"; a lone "-p"
                // with no number after it stays part of the text.
                if (args.length > 2 && args[1].equals("-p")) {
                    checkIPCSocketChild.mPort = Integer.parseInt(args[2]);
                    from = 3;
                }
                checkIPCSocketChild.main(text(args, from));
                break;
            case "dalvarex.Storage":
                checkStorage.class.getDeclaredMethod(args[1], String.class)
                        .invoke(new checkStorage(), text(args, 2));
                break;
            case "dalvarex.system.Out":
            case "dalvarex.system.Err":
                Object check = command.endsWith("Out") ? new checkSystemOut() : new checkSystemErr();
                String text = text(args, 2);
                // Out's print2Char counts len in chars, Err's in bytes.
                int len = command.endsWith("Out") ? text.length() : text.getBytes().length;
                check.getClass().getDeclaredMethod(args[1], byte[].class, int.class)
                        .invoke(check, text.getBytes(), len);
                break;
            default:
                System.out.println("usage: dalvarex.ipc.pipe.Parent|dalvarex.ipc.pipe.Child|"
                        + "dalvarex.ipc.socket.Parent|dalvarex.ipc.socket.Child [-p <port>]|"
                        + "dalvarex.Storage|dalvarex.system.Out|dalvarex.system.Err <method> [text]");
        }
    }

    private static String text(String[] args, int from) {
        // A from equal to args.length gives an empty text.
        return String.join(" ", Arrays.asList(args).subList(from, args.length));
    }
}
