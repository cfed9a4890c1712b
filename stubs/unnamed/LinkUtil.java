// Stand-in for the TNK ad SDK's R8-renamed link helper (not served): the link goes out untracked, and is
// opened by Android's ACTION_VIEW.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public final class LinkUtil {
    public static String buildLink(String adId, String link, String adSlot, int extra, Map<String, Object> cjService) {
        return link;
    }

    public static void openUrl(Context context, String url, boolean track) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
