package com.obvenex.edgelightpro.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenResultListener implements OnCompleteListener<String> {
    @Override
    public final void onComplete(Task<String> task) {
        // Returns early unless the task succeeded; the token is read only after that.
        if (!task.isSuccessful()) {
            return;
        }

        String token = task.getResult();

    }
}
