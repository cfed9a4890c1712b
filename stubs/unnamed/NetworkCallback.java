// Stand-in for Firebase measurement's R8-renamed network result callback (not served).
package unnamed;

import java.util.List;
import java.util.Map;

public interface NetworkCallback {
    void onResult(String tag, int code, Throwable error, byte[] body, Map<String, List<String>> headers);
}
