package app.options;

import p2.x;

/**
 * Being a Key, every transformation must also supply updateDigest.
 */
public interface Transformation<T> extends Key {
    x transform(com.bumptech.glide.g_2 context, x resource, int width, int height);
}
