// Stand-in for Google Mobile Ads' mediation adapter creator: there are no adapters.
package com.google.android.gms.internal.ads;

public final class du {
}
