// Stand-in for Firebase measurement's R8-renamed result runnable (not served): hands the result of a
// NetworkTask to its callback.
package unnamed;

import java.util.List;
import java.util.Map;

public final class DeliverResultTask implements Runnable {
    private final NetworkTask task;
    private final int code;
    private final Exception error;
    private final byte[] body;
    private final Map<String, List<String>> headers;

    public DeliverResultTask(NetworkTask task, int code, Exception error, byte[] body, Map<String, List<String>> headers) {
        this.task = task;
        this.code = code;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        task.deliverResult(code, error, body, headers);
    }
}
