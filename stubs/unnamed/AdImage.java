// Stand-in for the TNK ad SDK's R8-renamed ad image (not served): a bitmap and its pressed form.
package unnamed;

import android.graphics.Bitmap;

public class AdImage {
    public Bitmap bitmap;
    public Bitmap pressedBitmap;
}
