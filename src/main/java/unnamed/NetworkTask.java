/*
 * Performs one blocking HTTP GET-style fetch for a tagged URL and reports the response code,
 * error, body and headers to a callback. Run reads the whole response into memory, always
 * disconnects, and then posts exactly one result through the owner. A callback receiving a result
 * should check the error first, since the code and headers may be filled in even when the body is
 * null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzhr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class NetworkTask implements Runnable {
    public final String tag;
    public final URL url;
    public final NetworkCallback callback;
    public final zzhr owner;

    /**
     * Tag must be non-empty and url and callback non-null; the Preconditions checks throw before
     * any field is set otherwise.
     */
    public NetworkTask(zzhr owner, String tag, URL url, byte[] requestBody, Map requestHeaders, NetworkCallback callback, byte[] extraData) {
        this.owner = owner;
        Preconditions.checkNotEmpty(tag);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.url = url;
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * Calls the callback directly with the stored tag, on whatever thread invokes this.
     */
    public final void deliverResult(int code, Exception error, byte[] body, Map headers) {
        this.callback.onResult(this.tag, code, error, body, headers);
    }

    /**
     * Goes through DeliverResultTask instead of calling the callback directly.
     */
    public final void postResult(final int code, final Exception error, final byte[] body, final Map<String, List<String>> headers) {
        owner.a.e().r(new DeliverResultTask(this, code, error, body, headers));
    }

    @Override
    public final void run() {
        owner.g();
        // Stays 0 if opening the connection or reading the status fails, so the callback can tell
        // no response arrived.
        int code = 0;
        HttpURLConnection connection = null;
        Map<String, List<String>> headers = null;
        byte[] body;
        try {
            connection = owner.openConnection(url);
            // The status and headers are read before the body, so for an error status such as 404,
            // where getInputStream throws IOException, the result still carries 404 and the
            // headers.
            code = connection.getResponseCode();
            headers = connection.getHeaderFields();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream input = null;
            try {
                input = connection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    // read returns -1 at end of stream; it cannot return 0 here because the buffer
                    // is never empty.
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                body = output.toByteArray();
            } finally {
                if (input != null) {
                    input.close();
                }
            }
        } catch (IOException e) {
            // I/O failures are reported to the callback instead of being thrown.
            if (connection != null) {
                connection.disconnect();
            }
            // The exception is passed to the callback with a null body, and the method returns
            // normally.
            postResult(code, e, null, headers);
            return;
        } catch (Throwable t) {
            if (connection != null) {
                connection.disconnect();
            }
            // Non-I/O failures still post a result, with no error and no body, before the
            // throwable propagates to the caller of run.
            postResult(code, null, null, headers);
            throw t;
        }
        if (connection != null) {
            connection.disconnect();
        }
        // Reached only after the body was read fully, so body is set here.
        postResult(code, null, body, headers);
    }
}
