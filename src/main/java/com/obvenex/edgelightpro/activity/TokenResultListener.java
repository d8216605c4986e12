package com.obvenex.edgelightpro.activity;

import n6.d_2;
import n6.i_2;

public final class TokenResultListener implements d_2<String> {
    @Override
    public final void a(i_2<String> task) {
        // Returns early unless p() is true; the token is read only after that.
        if (!task.p()) {
            return;
        }

        String token = task.l();

    }
}
