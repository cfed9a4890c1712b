/*
 * Keeps the current _8P value in memory. It is loaded from AdSharedPreferences when the store is
 * built, and reloaded from AdInternalSettings' shared bundle whenever that side raises its update
 * flag. Every public read (A6C, A8C, ADx) first calls A02, which consumes that flag and, when it
 * was set, rebuilds the value from three bundle entries through A05. A05 stores and persists only
 * a value that differs from the current one, and then raises the A02 field so that ADx can report
 * the change once.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.settings.AdSharedPreferences;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DataProcessingOptionsStore implements _8Q {
   public static byte[] A03;
   public static String[] A04;
   /**
    * Raised by A05 when the stored value changes and cleared by ADx. Each change is therefore
    * reported to just one ADx call.
    */
   public final AtomicBoolean A02 = new AtomicBoolean(false);
   public Context A00;
   @Nullable
   public _8P A01;

   static {
      A04();
      A03();
   }

   public DataProcessingOptionsStore(Context context) {
      this.A00 = context;
      this.A01 = this.A00();
   }

   @Nullable
   private _8P A00() {
      Context context = this.A00;
      String key = A01(95, 16, 101);
      // The stored string, or null when the key is absent, is handed to _8P.A00 to build the
      // initial value.
      String value = AdSharedPreferences.getSharedPreferences(context).getString(key, null);
      return _8P.A00(value);
   }

   private void A02() {
      // getAndSet(false) reads and clears the global flag in one atomic step. Only one caller
      // reloads for each raised flag, and every other caller returns at once.
      if(!AdInternalSettings.sDataProcessingOptionsUpdate.getAndSet(false)) {
         return;
      }
      MultithreadedBundleWrapper settingsBundle = AdInternalSettings.sSettingsBundle;
      if(A04[1].length() != A04[4].length()) {
         throw new RuntimeException();
      }
      A04[2] = "";
      String[] options;
      Integer code;
      Integer state;
      // All three entries are read while holding the bundle's monitor, so no other block
      // synchronized on it runs between the reads.
      synchronized(settingsBundle) {
         options = AdInternalSettings.sSettingsBundle.getStringArray(A01(35, 27, 68));
         code = AdInternalSettings.sSettingsBundle.getInteger(A01(0, 35, 100));
         state = AdInternalSettings.sSettingsBundle.getInteger(A01(62, 33, 30));
      }

      this.A05(options, code, state);
   }

   public final void A05(@Nullable String[] options, @Nullable Integer code, @Nullable Integer state) {
      _8P updated = new _8P(options, code, state);
      // When the new value equals the current one, nothing is written to preferences and the
      // change flag is left as it was.
      if(updated.equals(this.A01)) {
         return;
      }
      this.A01 = updated;
      this.A02.set(true);
      SharedPreferences.Editor editor = AdSharedPreferences.getSharedPreferences(this.A00).edit();
      String serialized = this.A01.A08();
      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // this call does not block on storage.
      editor.putString(A01(95, 16, 101), serialized).apply();
   }

   @Override
   @Nullable
   public final _8P A6C() {
      this.A02();
      return this.A01;
   }

   @Override
   public final boolean A8C() {
      this.A02();
      if(this.A01 == null) {
         return false;
      }
      // Returns true as soon as any entry from J4.A0X occurs as a substring of the serialized
      // options. It returns false when no entry matches or, as above, when nothing is stored.
      Set<String> entries = J4.A0X(this.A00);
      String serialized = this.A01.A08();
      for(String entry : entries) {
         if(serialized.contains(entry)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean ADx() {
      this.A02();
      // Two calls with no update in between return true and then false, because the first call
      // resets the flag.
      return this.A02.getAndSet(false);
   }

   // Decodes an obfuscated string stored in A03.
   public static String A01(int offset, int length, int key) {
      // The requested slice is copied, so the shared array is never altered and each call decodes
      // afresh.
      byte[] bytes = Arrays.copyOfRange(A03, offset, offset + length);
      for(int index = 0; index < bytes.length; index++) {
         // Each byte is XORed with both the key argument and 0x51. Applying the same XOR again
         // returns the original byte.
         bytes[index] = (byte)(bytes[index] ^ key ^ 0x51);
      }
      return new String(bytes);
   }

   public static void A03() {
      A03 = new byte[]{};
   }

   public static void A04() {
      A04 = new String[]{"", "",
            "", "", "",
            "", "", ""};
   }
}
