/*
 * Holds a URL and title for one request; extras and the header name and value arrays start null,
 * and cancelled starts false until set.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public class RequestOptions {

    public String url;
    public String title;
    public ArrayList<Pair<String, String>> extras;
    public String[] headerNames;
    public String[] headerValues;
    public boolean cancelled;

    public RequestOptions(String url, String title) {
        this.url = url;
        this.title = title;
        this.headerNames = null;
        this.extras = null;
        this.headerValues = null;
        this.cancelled = false;
    }
}
