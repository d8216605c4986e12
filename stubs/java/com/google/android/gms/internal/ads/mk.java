// Stand-in for Google Mobile Ads' flag registry: the bg-thread initialisation flag is off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class mk {
    public static final Boolean Q8 = Boolean.FALSE;

    public static void a(Context context) {
    }
}
