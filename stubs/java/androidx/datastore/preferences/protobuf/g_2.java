// Stand-in for Google Mobile Ads FullScreenContentCallback (under the name the code uses): e = dismissed, f = failed to show, g = showed.
package androidx.datastore.preferences.protobuf;

public abstract class g_2 {
    public void e() {
    }

    public void f() {
    }

    public void g() {
    }
}
