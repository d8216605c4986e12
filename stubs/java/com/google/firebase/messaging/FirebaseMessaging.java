// Stand-in for FirebaseMessaging: holds the instance id whose token task completes unsuccessfully (no messaging server).
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final FirebaseInstanceId instanceId;

    private FirebaseMessaging(FirebaseApp app) {
        this.instanceId = new FirebaseInstanceId(app);
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }
}
