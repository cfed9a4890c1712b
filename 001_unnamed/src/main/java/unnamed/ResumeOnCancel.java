package unnamed;

public final class ResumeOnCancel extends n26<m26> {
    public final i06<?> continuation;

    public ResumeOnCancel(m26 job, i06<?> cancellableContinuation) {
        super(job);
        this.continuation = cancellableContinuation;
    }

    /**
     * The Throwable is ignored. The continuation is resumed with t(d) whatever the cause.
     */
    @Override
    public void R(Throwable th) {
        i06<?> cancellableContinuation = this.continuation;
        cancellableContinuation.G(cancellableContinuation.t(d));
    }

    @Override
    public Object invoke(Object o) {
        R((Throwable) o);
        return ps5.a;
    }
}
