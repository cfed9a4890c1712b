// Stand-in for Google Analytics for Firebase measurement's internal zzp (R8-renamed, not served): the app metadata handed to the service.
package com.google.android.gms.measurement.internal;

public class zzp {
}
