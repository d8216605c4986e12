package app.options;

import java.security.MessageDigest;

public final class Options implements Key {
    public final j3.b_2 values = new j3.b_2();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            q.h_2 map = this.values;
            if (i < map.r) {
                Option option = (Option) map.h(i);
                Object value = this.values.l(i);
                Option.Updater updater = option.updater;
                // key bytes are computed once and cached on the option
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                updater.update(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * A stored value wins even when it is null; the option's default is returned only when the
     * option is absent.
     */
    public final <T> T get(Option<T> option) {
        q.h_2 map = this.values;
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
