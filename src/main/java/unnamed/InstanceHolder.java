/*
 * Holds one eagerly created zzdsm, shared through a static field and getter.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdsm;

public final class InstanceHolder {
  public static final zzdsm instance = new zzdsm();

  public static zzdsm getInstance() {
      return instance;
  }

}
