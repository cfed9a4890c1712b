/*
 * Builds system-property signal results for a signal source. To do so it finds a class through the
 * context's class loader, then a public method on that class taking one String argument. The
 * constructor resolves the class first and the method second, storing both in static fields that
 * all instances share. The method lookup returns null when the class was not found. Names used in
 * the lookups and in log messages come from A05, which turns slices of A03 into strings.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.ads.internal.botdetection.signals.library.nativesignals.SystemPropertiesSignalCollector;

import com.facebook.ads.redexgen.device.SignalCollector;
import com.facebook.ads.redexgen.device.SignalResult;
import com.facebook.ads.redexgen.device.SignalSource;
import com.facebook.ads.redexgen.device.SignalsConfig;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class XT extends SignalSource {
   @Nullable
   public static Class A01;
   @Nullable
   public static Method A02;
   public static byte[] A03;
   public static String[] A04;
   public static final String A05;
   public final Context A00;

   static {
      // A09 runs first because A06 writes into the A04 array that A09 allocates.
      A09();
      A08();
      A05 = XT.class.getSimpleName();
   }

   public XT(Context context, SignalsConfig config) {
      super(context, config);
      this.A00 = context;
      // The class must be resolved before A06 is called, since A06 returns null while A01 is null;
      // each new instance overwrites both static fields.
      A01 = A04(this.A00);
      A02 = A06();
   }

   /**
    * Static bridge that lets outside callers reach the private A02 on a given instance.
    */
   public static SignalResult A01(XT collector, HashMap map) {
      return collector.A02(map);
   }

   @SuppressLint("Nullable Dereference")
   private SignalResult A02(HashMap<String, SystemPropertiesSignalCollector.SystemProperty> properties) {
      // Timestamps the result with elapsedRealtime, which counts time since boot and keeps
      // counting during deep sleep.
      return new PlainSignalResult<>(SystemClock.elapsedRealtime(), this.getSourceDescriptor(), properties, SignalKind.A0D);
   }

   public static Class A03_2() {
      return A01;
   }

   @SuppressLint("BadMethodUse-android.util.Log.e")
   @Nullable
   public static Class A04(Context context) {
      // On ClassNotFoundException the error is logged under the simple-name tag A05 and null is
      // returned.
      try {
         return context.getClassLoader().loadClass(A05(55, 27, 117));
      } catch (ClassNotFoundException error) {
         Log.e(A05, A05(0, 27, 98), error);
         return null;
      }
   }

   @SuppressLint("BadMethodUse-android.util.Log.e")
   @Nullable
   public static Method A06() {
      A04[2] = "";
      A04[7] = "";
      try {
         Class[] parameterTypes = {String.class};
         if(A01 == null) {
            return null;
         }
         return A01.getMethod(A05(82, 3, 59), parameterTypes);
      } catch (NoSuchMethodException error) {
         Log.e(A05, A05(27, 28, 11), error);
         return null;
      }
   }

   public static Method A07() {
      return A02;
   }

   public final SignalCollector newSystemPropertyCollector(List<SignalDescriptor> signals) {
      return new SystemPropertyCollector(this, signals);
   }

   // Decodes an obfuscated string stored in A03.
   public static String A05(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(A03, offset, offset + length);
      for(int index = 0; index < bytes.length; index++) {
         // Each byte has key plus 57 subtracted and is cast back to a byte, so 120 with key 11
         // gives 52; the bytes are then read with the platform default charset.
         bytes[index] = (byte)(bytes[index] - key - 57);
      }
      return new String(bytes);
   }

   public static void A08() {
      A03 = new byte[]{};
   }

   public static void A09() {
      String[] values = new String[8];
      values[0] = "";
      values[1] = "";
      values[2] = "";
      values[3] = "";
      values[4] = "";
      values[5] = "";
      values[6] = "";
      values[7] = "";
      A04 = values;
   }
}
