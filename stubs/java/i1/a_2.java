// Stand-in for androidx.multidex.MultiDex internals: on API 21+ (the app's minSdk) the VM loads every dex file itself, so there is nothing to install.
package i1;

import android.content.Context;

import java.io.File;

public final class a_2 {
    public static final boolean b = true;

    public static void b(Context context, File sourceApk, File dataDir) {
    }
}
