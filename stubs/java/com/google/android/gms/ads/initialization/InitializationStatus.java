// Stand-in for Google Mobile Ads InitializationStatus: no adapters, as there is no ad network.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
    @Override
    public String toString() {
        return "InitializationStatus{no adapters}";
    }
}
