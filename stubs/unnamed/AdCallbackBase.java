// Stand-in for the TNK ad SDK's R8-renamed result callback (not served).
package unnamed;

public abstract class AdCallbackBase {
    public abstract void onResult(Object result);

    public abstract void onFailure(Throwable th);
}
