/*
 * Defines a named option with a default value and an updater that writes it into a cache-key
 * digest. Options compare and hash by key alone, so two options with the same key but different
 * defaults or updaters are equal.
 */
package app.options;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Adds nothing to the digest, so an option made by of contributes neither its key bytes nor
     * its value.
     */
    public static final Updater<Object> defaultUpdater = new Updater<Object>() {
        @Override
        public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    /**
     * Filled lazily by Options.updateDiskCacheKey; volatile so other threads see the cached array
     * once it is set.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final T value;
    public final Updater<T> updater;

    public interface Updater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public Option(String key, T value, Updater<T> updater) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both are rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public final String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    public static <T> Option<T> of(String key, T value) {
        return new Option(key, value, defaultUpdater);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            return this.key.equals(((Option) o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
