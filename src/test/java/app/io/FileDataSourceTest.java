/*
 * Writes a twelve-byte ASCII file, opens a DataReader over it through FileDataSource in "r" mode,
 * and reads the last six bytes after a seek.
 */
package app.io;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import reader.DataReader;

import static org.junit.Assert.assertEquals;

public class FileDataSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void opensAReaderOverTheFile() throws Exception {
        File file = folder.newFile("data.bin");
        Files.write(file.toPath(), "hello frames".getBytes(StandardCharsets.US_ASCII));
        try (DataReader reader = new FileDataSource(file, "r").open()) {
            assertEquals(12, reader.length());
            // Seeking to 6 skips "hello " (five letters and a space), so the six bytes read are
            // "frames"; try-with-resources closes the reader afterwards.
            reader.seek(6);
            byte[] buffer = new byte[6];
            assertEquals(6, reader.read(buffer, 0, 6));
            assertEquals("frames", new String(buffer, StandardCharsets.US_ASCII));
        }
    }
}
