/*
 * Checks that Options.get falls back to an option's default only when no value is stored for it.
 */
package app.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class OptionsTest {

    @Test
    public void getReturnsStoredValueEvenNullElseDefault() {
        Option<String> quality = Option.of("quality", "high");
        Option<String> format = Option.of("format", "png");
        Options options = new Options();
        assertEquals("high", options.get(quality));
        options.values.put(quality, "low");
        // Storing null still counts as a value, so format then yields null rather than "png".
        options.values.put(format, null);
        assertEquals("low", options.get(quality));
        assertNull(options.get(format));
    }
}
