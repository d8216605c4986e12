// Stand-in for Firebase instance-id Metadata: the default sender id (there is no messaging project).
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

public final class Metadata {
    public static String getDefaultSenderId(FirebaseApp app) {
        return "";
    }
}
