// Stand-in for the TNK ad SDK's R8-renamed ad data model (not served): the fields AdContainerView reads;
// nothing fills them, as no TNK ad is loaded.
package unnamed;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdData {
    public int animationType;
    public int layoutType;
    public int htmlMode;
    public int autoStart;
    public int autoPlay;
    public int muteOnStart;
    public int focusMode;
    public int adType;
    public Map<String, AdImage> images = new HashMap<>();
    public WebView webView;
    public String baseUrl;
    public String htmlData;
    public String videoPath;
    public String youtubeId;
    public String title;
    public String subtitle;
    public String description;
    public String advertiser;
    public String clickUrl;
    public String pendingLink;
    public float rating;
    public long minInterval;
    public JSONObject primaryJson;
    public JSONObject secondaryJson;
    public JSONArray linksJson;
    public String adId;
    public String adSlot;
}
