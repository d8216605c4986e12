// Stand-in for FirebaseMessaging: holds the instance id whose token task completes unsuccessfully (no messaging server).
package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final FirebaseInstanceId b;

    private FirebaseMessaging(w7.e_2 app) {
        this.b = new FirebaseInstanceId(app);
    }

    public static synchronized FirebaseMessaging getInstance(w7.e_2 app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }
}
