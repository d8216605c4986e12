// Stand-in for Google Mobile Ads' initialisation-thread flags: both off, so initialisation runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class xl {
    public static final xl a = new xl();
    public static final xl b = new xl();

    public Object d() {
        return Boolean.FALSE;
    }
}
