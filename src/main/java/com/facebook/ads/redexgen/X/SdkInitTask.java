/*
 * Runs SDK initialisation on a background thread. WN.A02().A0E is attempted with the Wl object,
 * _91.A0E runs with that object whether or not the attempt failed, and then the listener, when
 * present, is notified through _91.A06 with a _90 built from true and a decoded message.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.redexgen.device.BackgroundTask;

import java.util.Arrays;

public final class SdkInitTask extends BackgroundTask {
   public static byte[] A02;
   public static String[] A03;
   public final Wl A01;
   public final AudienceNetworkAds.InitListener A00;

   static {
      A03();
      A01();
   }

   public SdkInitTask(Wl wl, AudienceNetworkAds.InitListener listener) {
      this.A01 = wl;
      this.A00 = listener;
   }

   @Override
   public final void execute() {
      // Any Throwable, errors included, is passed to A3P on A01.A04() instead of propagating, so
      // the steps after it still run.
      try {
         WN.A02().A0E(this.A01);
      } catch (Throwable error) {
         this.A01.A04().A3P(error);
      }

      _91.A0E(this.A01);
      // A null listener only skips the notification. Both initialisation calls above have already
      // run.
      if(this.A00 != null) {
         String message = A00(0, 29, 22);
         _91.A06(this.A00, new _90(true, message));
      }

   }

   // Decodes an obfuscated string stored in A02.
   public static String A00(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(A02, offset, offset + length);
      for(int index = 0; index < bytes.length; index++) {
         byte value = bytes[index];
         A03[1] = "";
         // Each byte is XORed with the key and 0x46. The same XOR applied to the result gives back
         // the stored byte.
         bytes[index] = (byte)(value ^ key ^ 0x46);
      }
      return new String(bytes);
   }

   public static void A01() {
      A02 = new byte[]{};
   }

   public static void A03() {
      String[] values = new String[8];
      values[0] = "";
      values[1] = "";
      values[2] = "";
      values[3] = "";
      values[4] = "";
      values[5] = "";
      values[6] = "";
      values[7] = "";
      A03 = values;
   }
}
