/*
 * Bridges a Guava ListenableFuture to a suspended Kotlin coroutine: when run, it reads the
 * future's outcome and resumes, fails or cancels the continuation to match.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationRunner implements Runnable {
    public final CancellableContinuation<Object> continuation;
    public final ListenableFuture<?> future;

    public ContinuationRunner(CancellableContinuation<Object> continuation, ListenableFuture<?> future) {
        this.continuation = continuation;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            // Future.get blocks until the future is done; a success value is passed straight to
            // resumeWith, since a successful Kotlin Result is the bare value.
            Object value = this.future.get();
            this.continuation.resumeWith(value);
        } catch (Throwable error) {
            // An ExecutionException carries the real failure as its cause; errors without a cause,
            // like a plain CancellationException, are used themselves.
            Throwable cause = error.getCause();
            if (cause == null) {
                cause = error;
            }
            if (error instanceof CancellationException) {
                this.continuation.cancel(cause);
                return;
            }
            this.continuation.resumeWith(ResultKt.createFailure(cause));
        }
    }
}
