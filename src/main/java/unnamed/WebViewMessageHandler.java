/*
 * Singleton zzaif handler that forwards each callback to zzahm.d, casting the object to zzbfm
 * first; any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahm;
import com.google.android.gms.internal.ads.zzaif;
import com.google.android.gms.internal.ads.zzbfm;

import java.util.Map;

public final class WebViewMessageHandler implements zzaif {
    public static final zzaif INSTANCE = new WebViewMessageHandler();

    @Override
    public final void a(Object obj, Map map) {
        zzahm.d((zzbfm) obj, map);
    }
}
