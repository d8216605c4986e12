// Stand-in for Google Mobile Ads' second background initialisation task: the same work as q2_2.
package s4;

import android.content.Context;

public final class r2_2 extends q2_2 {
    public r2_2(t2_2 manager, Context context) {
        super(manager, context);
    }
}
