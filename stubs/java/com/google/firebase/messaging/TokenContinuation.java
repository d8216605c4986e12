// Stand-in for Firebase messaging's continuation that turns an instance-id result into its token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Continuation;

public final class TokenContinuation {
    public static final Continuation<Object, String> TOKEN = task -> String.valueOf(task.getResult());
}
