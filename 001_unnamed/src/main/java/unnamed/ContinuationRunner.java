package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;

/**
 * Passes the future's outcome into the continuation when run.
 */
public final class ContinuationRunner implements Runnable {
    public final h06 continuation;
    public final nk4 future;

    public ContinuationRunner(h06 continuation, nk4 future) {
        this.continuation = continuation;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            mu5 target = this.continuation;
            // This blocks until the future completes. Any failure is unwrapped to its cause, or
            // used as is when it has no cause.
            Object value = this.future.get();
            Result.a companion = Result.Companion;
            target.resumeWith(Result.constructor_impl(value));
        } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause == null) {
                cause = error;
            }
            // The type check is on the thrown error, not its unwrapped cause.
            if (error instanceof CancellationException) {
                this.continuation.u(cause);
                return;
            }
            mu5 target = this.continuation;
            Result.a companion = Result.Companion;
            target.resumeWith(Result.constructor_impl(es5.a(cause)));
        }
    }
}
