// Stand-in for FirebaseInstanceId: there is no messaging server, so the instance-id (token) task completes unsuccessfully.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

public final class FirebaseInstanceId {
    public final FirebaseApp app;

    public FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static void checkRequiredFirebaseOptions(FirebaseApp app) {
    }

    public Task<Object> getInstanceId(String senderId) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
