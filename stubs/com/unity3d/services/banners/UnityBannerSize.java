// Stand-in for Unity Ads' com.unity3d.services.banners.UnityBannerSize (not served).
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
