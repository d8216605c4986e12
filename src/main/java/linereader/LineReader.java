/*
 * Reads lines of a UTF-8 file stream through an 8192-byte buffer, ending a line at LF and dropping
 * a CR just before it. readLine refills the buffer when it is used up and returns the bytes up to
 * the next LF when the buffer holds one. Otherwise it collects bytes across further reads in a
 * growable stream until an LF appears. Reaching end of stream before any LF throws EOFException,
 * so a last line without an LF is never returned. readLine and close both lock on the input
 * stream, and a null buffer marks the reader as closed.
 */
package linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;
    /**
     * Bytes from pos up to limit have been read from the stream but not yet returned. The buffer
     * is null after close.
     */
    public byte[] buffer;
    public int pos;
    public int limit;


    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null)
            throw new NullPointerException();

        // Lines are split on raw \n and \r\n bytes, so only the one supported charset is accepted.
        if (!charset.equals(StandardCharsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public void close() throws IOException {
        synchronized(this.in) {
            // The null check makes a second close do nothing.
            if(this.buffer != null) {
                this.buffer = null;
                this.in.close();
            }

        }
    }

    public String readLine() throws IOException {
        synchronized(this.in) {
            if(this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {

                // Once pos has reached limit nothing is left unread, so the buffer is refilled
                // from the start.
                if(this.pos >= this.limit) {
                    int count = this.in.read(this.buffer, 0, this.buffer.length);
                    if(count == -1) {
                        throw new EOFException();
                    }

                    this.pos = 0;
                    this.limit = count;
                }

                int i;
                for(i = this.pos; i != this.limit; ++i) {
                    if(this.buffer[i] == 10) {
                        int lineEnd = i;
                        // Checking i against pos keeps the CR test inside the current line, which
                        // also avoids index -1 when the line starts at 0.
                        if(i != this.pos) {
                            int beforeNewline = i - 1;
                            // 13 is '\r', so "\r\n" yields the line without the \r. For "ab\r\n"
                            // at pos 0, i is 3 and lineEnd is 2, giving "ab", and pos becomes 4.
                            if(this.buffer[beforeNewline] == 13) {
                                lineEnd = beforeNewline;
                            }
                        }


                        String line = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());


                        this.pos = i + 1;
                        return line;
                    }
                }

                // No newline in the buffer: collect bytes until one is found
                ByteArrayOutputStream baos = new ByteArrayOutputStream(this.limit - this.pos + 80) {
                    public String toString() {
                        int length = this.count;
                        // A CR at the end of the collected bytes is dropped here, which covers a
                        // CR and LF split across two reads. With "ab\r" at the end of one read and
                        // "\n" first in the next, nothing more is written and "ab" is returned.
                        if(length > 0 && this.buf[length - 1] == 13) {
                            length--;
                        }
                        try {
                            // Construct a string from the buffer
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {

                    baos.write(this.buffer, this.pos, this.limit - this.pos);
                    // Setting limit to -1 marks the buffer empty, so if the read throws, the next
                    // call sees pos >= limit and refills.
                    this.limit = -1;
                    i = this.in.read(this.buffer, 0, this.buffer.length);
                    if(i == -1) {
                        // End of stream with no LF falls through to the EOFException below, and
                        // the collected bytes are discarded.
                        break;
                    }

                    this.pos = 0;
                    this.limit = i;
                    i = 0;

                    while(i != this.limit) {
                        if(this.buffer[i] == 10) {
                            if(i != this.pos) {
                                baos.write(this.buffer, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;

                            return baos.toString();
                        }

                        ++i;
                    }
                }

                throw new EOFException();

            }
        }
    }
}
