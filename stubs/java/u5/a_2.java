// Stand-in for Firebase instance-id's continuation that turns an instance-id result into its token.
package u5;

import n6.Continuation;

public final class a_2 {
    public static final Continuation<Object, String> w = task -> String.valueOf(task.l());
}
