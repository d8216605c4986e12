// Stand-in for FirebaseInstanceId: there is no messaging server, so the instance-id (token) task completes unsuccessfully.
package com.google.firebase.iid;

import java.io.IOException;

import n6.i_2;

public final class FirebaseInstanceId {
    public final w7.e_2 b;

    public FirebaseInstanceId(w7.e_2 app) {
        this.b = app;
    }

    /** checkRequiredFirebaseOptions */
    public static void c(w7.e_2 app) {
    }

    /** getInstanceId(senderId) */
    public i_2<Object> f(String senderId) {
        return i_2.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
