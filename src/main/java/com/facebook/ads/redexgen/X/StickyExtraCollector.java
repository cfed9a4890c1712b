/*
 * Reads a boolean extra from the current sticky broadcast for one intent action and reports it as
 * a signal through the X4 provider. Both the action and the extra key are decoded from A01. A
 * missing broadcast or a broadcast without extras becomes SERVICE_UNAVAILABLE.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.facebook.ads.redexgen.device.SignalCollector;
import com.facebook.ads.redexgen.device.SignalError;
import com.facebook.ads.redexgen.device.SignalResult;

import java.util.Arrays;

public final class StickyExtraCollector implements SignalCollector {
   public static byte[] A01;
   public static String[] A02;
   public final X4 A00;

   static {
      A02();
      A01();
   }

   public StickyExtraCollector(X4 provider) {
      this.A00 = provider;
   }

   @Override
   public final SignalResult collect() {
      // The context is taken from the provider through X4.A01 and is only used to query the
      // broadcast.
      Context context = X4.A01(this.A00);
      String action = A00(0, 37, 68);
      IntentFilter filter = new IntentFilter(action);
      Bundle extras = null;
      // A null receiver only reads the current sticky broadcast.
      Intent intent = context.registerReceiver(null, filter);
      // When no sticky broadcast matches the filter, registerReceiver returns null and extras stay
      // null.
      if(intent != null) {
         extras = intent.getExtras();
      }

      // getBoolean returns false for a key absent from existing extras, so only missing extras,
      // not a missing key, lead to an error result.
      return extras != null ? this.A00.boolResult(extras.getBoolean(A00(37, 9, 2))) : this.A00.errorResult(SignalError.SERVICE_UNAVAILABLE);
   }

   // Decodes an obfuscated string stored in A01.
   public static String A00(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(A01, offset, offset + length);
      for(int index = 0; index < bytes.length; index++) {
         // Each byte is XORed with both the key and 0x14. XOR is its own inverse, so the same step
         // maps the text back to the stored bytes.
         bytes[index] = (byte)(bytes[index] ^ key ^ 0x14);
      }
      return new String(bytes);
   }

   public static void A01() {
      A01 = new byte[]{};
      A02[7] = "";
      A02[4] = "";
   }

   public static void A02() {
      String[] values = new String[8];
      values[0] = "";
      values[1] = "";
      values[2] = "";
      values[3] = "";
      values[4] = "";
      values[5] = "";
      values[6] = "";
      values[7] = "";
      A02 = values;
   }
}
