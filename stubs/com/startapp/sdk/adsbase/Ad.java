// Stand-in for the StartApp SDK's com.startapp.sdk.adsbase.Ad (not served): the ad handed to listeners.
package com.startapp.sdk.adsbase;

public class Ad {
}
