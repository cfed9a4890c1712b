// Stand-in for Google Analytics for Firebase measurement's internal zzhr (R8-renamed, not served): the network component; openConnection() opens the URL through Java's own HttpURLConnection.
package com.google.android.gms.measurement.internal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class zzhr {
    public final zzgd a;

    public zzhr(zzgd a) {
        this.a = a;
    }

    public void g() {
    }

    public HttpURLConnection openConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
