/*
 * Points checkStorage's static fileName at a per-test temporary file and checks the bytes each
 * write method leaves behind. One test goes through Main, and the rest call the methods directly.
 */
package dalvarex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageTest {

    @TempDir
    Path folder;
    private Path file;
    /**
     * Captured at construction, before pointAtTemporaryFile changes it, so restoreFileName puts
     * back the value other tests expect.
     */
    private final String oldFileName = checkStorage.fileName;

    @BeforeEach
    void pointAtTemporaryFile() {
        file = folder.resolve("writeFileDemo.txt");
        checkStorage.fileName = file.toString();
    }

    @AfterEach
    void restoreFileName() {
        checkStorage.fileName = oldFileName;
    }

    @Test
    void writeWithFilesReplacesTheFileThroughMain() throws Exception {
        Files.writeString(file, "a longer text");
        Main.main(new String[] {"dalvarex.Storage", "writeWithFiles", "hello"});
        assertEquals("hello", Files.readString(file));
    }

    @Test
    void writeRules() throws Exception {
        Files.writeString(file, "old");
        new checkStorage().appendFileWithBufferedWriter("new");
        assertEquals("oldnew", Files.readString(file));

        new checkStorage().writingFileWithPrintWriter("n=%d");
        assertEquals("n=4", Files.readString(file));

        checkStorage.writingFileWithDataOutputStream("abc");
        assertArrayEquals(new byte[] {0, 3, 'a', 'b', 'c'}, Files.readAllBytes(file));

        Files.writeString(file, "123456789");
        checkStorage.writeToPositionWithRAF("ab");
        // Offsets 2 to 5 are overwritten with a two-byte length of 2 followed by "ab", while the
        // bytes around them stay.
        assertArrayEquals(new byte[] {'1', '2', 0, 2, 'a', 'b', '7', '8', '9'}, Files.readAllBytes(file));

        Files.writeString(file, "123456");
        checkStorage.writeWithFileChannel("ab");
        assertEquals("ab3456", Files.readString(file));
    }
}
