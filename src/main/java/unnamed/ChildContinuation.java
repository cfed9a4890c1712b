package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobCancellingNode;

// The node type is raw: javac cannot join the void invoke(Throwable) of CompletionHandlerBase with
// Function1<Throwable, Unit>.invoke, which a Kotlin node class bridges.
public final class ChildContinuation extends JobCancellingNode {
    public final CancellableContinuationImpl<?> continuation;

    public ChildContinuation(Job job, CancellableContinuationImpl<?> cancellableContinuation) {
        super(job);
        this.continuation = cancellableContinuation;
    }

    /**
     * The Throwable is ignored. The continuation is resumed with getContinuationCancellationCause(job) whatever the cause.
     */
    @Override
    public void invoke(Throwable th) {
        continuation.parentCancelled$kotlinx_coroutines_core(continuation.getContinuationCancellationCause(job));
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
