package listeners;

import n6.SuccessContinuation;
import n6.i_2;

/**
 * The step after a remote-config fetch: the fetch response itself is not needed, only that the
 * fetch succeeded.
 */
public final class FetchContinuation implements SuccessContinuation<Object, Void> {
    @Override
    public i_2<Void> then(Object fetchResponse) {
        return i_2.forResult(null);
    }
}
