/*
 * Holds a map from options to chosen values and acts as a cache key. updateDiskCacheKey feeds each
 * entry, in map order, through its option's updater into the digest, while equals and hashCode
 * follow the map contents. get falls back to the option's own default when no value is stored.
 */
package app.options;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            SimpleArrayMap<Option<?>, Object> map = this.values;
            if (i < map.size()) {
                Option option = (Option) map.keyAt(i);
                Object value = this.values.valueAt(i);
                Option.Updater updater = option.updater;
                // key bytes are computed once and cached on the option
                if (option.keyBytes == null) {
                    // Concurrent callers may both compute this, but they store equal bytes, so the
                    // race only costs extra work.
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                updater.update(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final <T> T get(Option<T> option) {
        SimpleArrayMap<Option<?>, Object> map = this.values;
        // containsKey is checked instead of null-testing the lookup, so an entry stored as null
        // returns null and not the option's default.
        return map.containsKey(option) ? (T) map.getOrDefault(option, null) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
