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

/**
 * Reads text lines from a stream, splitting on the \n byte and dropping a \r right before it. All
 * state is guarded by the stream's monitor.
 */
public final class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int limit;


    /**
     * Requires a non-null charset, and only UTF-8 is accepted. The internal buffer is 8192 bytes.
     */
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

    /**
     * A null buffer marks the reader closed, so a second close does nothing and does not close the
     * stream twice.
     */
    public void close() throws IOException {
        synchronized(this.in) {
            if(this.buffer != null) {
                this.buffer = null;
                this.in.close();
            }

        }
    }

    /**
     * Returns the next line without its terminator. Throws EOFException at end of stream. A final
     * run of bytes with no \n after it is not returned.
     */
    public String readLine() throws IOException {
        synchronized(this.in) {
            if(this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {

                // Refill only once every buffered byte has been consumed.
                if(this.pos >= this.limit) {
                    int i = this.buffer.length;
                    i = this.in.read(this.buffer, 0, i);
                    if(i == -1) {
                        throw new java.io.EOFException();
                    }

                    this.pos = 0;
                    this.limit = i;
                }

                int i;
                for(i = this.pos; i != this.limit; ++i) {
                    // 10 is '\n'.
                    if(this.buffer[i] == 10) {
                        int i1 = this.pos;
                        int i2 = i;
                        // An empty line at pos has no byte before it to check.
                        if(i != this.pos) {
                            i1 = i - 1;
                            i2 = i;
                            // 13 is '\r', so "\r\n" yields the line without the \r. For "ab\r\n"
                            // at pos 0, i is 3 and i2 is 2, giving "ab", and pos becomes 4.
                            if(this.buffer[i1] == 13) {
                                i2 = i1;
                            }
                        }


                        String s = new String(this.buffer, this.pos, i2 - this.pos, this.charset.name());


                        // Skip past the \n so the next call starts on the following line.
                        this.pos = i + 1;
                        return s;
                    }
                }

                // No newline in the buffer: collect bytes until one is found
                ByteArrayOutputStream baos = new ByteArrayOutputStream(this.limit - this.pos + 80) {
                    public String toString() {
                        int i = this.count;
                        // A \r can end up last here when \r\n is split across two refills, so it
                        // is trimmed at this point.
                        if(i > 0 && this.buf[i - 1] == 13) {
                            i--;
                        }
                        try {
                            // Construct a string from the buffer
                            String myStr = new String(this.buf, 0, i, LineReader.this.charset.name());
                            return myStr;
                        } catch (UnsupportedEncodingException e) {
                            // Every Java platform must support UTF-8, so this is not expected to
                            // happen.
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {

                    baos.write(this.buffer, this.pos, this.limit - this.pos);
                    // If the read below throws, pos >= limit still holds, so the next call refills
                    // instead of rereading stale bytes.
                    this.limit = -1;
                    i = this.in.read(this.buffer, 0, this.buffer.length);
                    if(i == -1) {
                        break;
                    }

                    this.pos = 0;
                    this.limit = i;
                    // Scan the fresh chunk from its start.
                    i = 0;

                    while(i != this.limit) {
                        if(this.buffer[i] == 10) {
                            // When \n is the first byte, nothing of this chunk belongs to the
                            // line.
                            if(i != this.pos) {
                                baos.write(this.buffer, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;

                            return baos.toString();
                        }

                        ++i;
                    }
                }

                throw new java.io.EOFException();

            }
        }
    }
}
