/*
 * Produces a signal from the value that isDataEnabled returns on the XF provider's A03 object.
 * Every failure case is turned into an error result built by the same provider.
 */
package com.facebook.ads.redexgen.X;

import android.os.Build;

import com.facebook.ads.redexgen.device.SignalCollector;
import com.facebook.ads.redexgen.device.SignalError;
import com.facebook.ads.redexgen.device.SignalResult;

public final class DataEnabledCollector implements SignalCollector {
   public static String[] A01;
   public final XF A00;

   static {
      A00();
   }

   public DataEnabledCollector(XF provider) {
      this.A00 = provider;
   }

   @Override
   public final SignalResult collect() {
      // Below API level 26 the result is API_LEVEL_TOO_LOW, and A03 is never consulted.
      if(Build.VERSION.SDK_INT < 26) {
         return this.A00.errorResult(SignalError.API_LEVEL_TOO_LOW);
      }
      SignalResult result;
      // A null A03 yields SERVICE_UNAVAILABLE instead of a boolean result.
      if(XF.A03(this.A00) != null) {
         result = this.A00.boolResult(XF.A03(this.A00).isDataEnabled());
      } else {
         if(A01[2].length() != A01[3].length()) {
            throw new RuntimeException();
         }
         A01[6] = "";
         A01[1] = "";
         result = this.A00.errorResult(SignalError.SERVICE_UNAVAILABLE);
      }

      return result;
   }

   public static void A00() {
      String[] values = new String[8];
      values[0] = "";
      values[1] = "";
      values[2] = "";
      values[3] = "";
      values[4] = "";
      values[5] = "";
      values[6] = "";
      values[7] = "";
      A01 = values;
   }
}
