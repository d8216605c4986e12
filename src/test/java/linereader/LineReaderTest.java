/*
 * Writes a file whose lines sit on and across the reader's refill boundaries. Checks that
 * LineReader returns each line without its terminator, accepting both \n and \r\n. Checks that it
 * throws EOFException rather than returning the final unterminated text, and that the constructor
 * rejects ISO-8859-1.
 */
package linereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LineReaderTest {

    @Test
    public void readsLinesAcrossRefillsThenThrowsAtEnd() throws Exception {
        // 8190 'a' + "\r\n" puts the \r\n on the 8192-byte refill boundary; the next line spans two refills.
        StringBuilder first = new StringBuilder();
        for (int i = 0; i < 8189; i++) first.append('a');
        StringBuilder spanning = new StringBuilder();
        // 9000 digit characters are one byte each in UTF-8, more than one 8192-byte fill can hold.
        for (int i = 0; i < 9000; i++) spanning.append((char) ('0' + i % 10));
        // "\n\n" gives an empty line; "tail" has no line break after it, so the read after "last"
        // throws instead of returning it.
        String text = "x\n" + first + "\r\n" + spanning + "\n\nlast\r\n" + "tail";
        File file = File.createTempFile("lines", ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        try (LineReader reader = new LineReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            assertEquals("x", reader.readLine());
            assertEquals(first.toString(), reader.readLine());
            assertEquals(spanning.toString(), reader.readLine());
            assertEquals("", reader.readLine());
            assertEquals("last", reader.readLine());
            assertThrows(EOFException.class, reader::readLine);
        }
        // Only the charset differs from the working case, so the constructor itself rejects
        // ISO-8859-1.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(new FileInputStream(file), StandardCharsets.ISO_8859_1));
    }
}
