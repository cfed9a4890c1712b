/*
 * Wraps a map of string keys to integers as a SignalResult of kind SignalKind.A08. It estimates
 * its payload size from the key bytes plus a fixed cost per entry, writes the map as one nested
 * JSON object under a single key, and compares two results entry by entry in iteration order.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.facebook.ads.redexgen.device.SignalResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntMapSignalResult extends SignalResult<HashMap<String, Integer>> {
   public static byte[] A00;
   public static String[] A01;

   static {
      A02();
      A01();
   }

   public IntMapSignalResult(long timestamp, @Nullable SourceDescriptor source, HashMap<String, Integer> values) {
      super(timestamp, source, values, SignalKind.A08);
   }

   @Override
   public final int estimateSize() {
      // Keys are measured in bytes of the platform default charset, and each entry adds four bytes
      // for its int. For keys "ab" and "cde" the estimate is 2 + 3 + 2 * 4 = 13.
      Set<String> keys = this.getValue().keySet();
      int total = 0;
      for(String key : keys) {
         total += key.getBytes().length;
      }

      return this.getValue().size() * 4 + total;
   }

   @Override
   public final JSONObject putInto(JSONObject json) throws JSONException {
      HashMap<String, Integer> map = this.getValue();
      Set<String> keys = map.keySet();
      // The entries go into a fresh JSONObject, so the caller's json gains only the single outer
      // key.
      JSONObject values = new JSONObject();
      for(String key : keys) {
         values.put(key, map.get(key));
      }

      json.put(A00(0, 1, 108), values);
      return json;
   }

   @Override
   @SuppressLint("Nullable Dereference")
   public final boolean contentEquals(SignalResult<HashMap<String, Integer>> other) {
      // With both maps present, the sizes must match first. The two key iterators are then walked
      // side by side, so each position must hold the same key in both maps along with an equal
      // value.
      if(this.getValue() != null && other.getValue() != null) {
         A01[6] = "";
         A01[0] = "";
         if(this.getValue().size() != other.getValue().size()) {
            return false;
         }
         HashMap<String, Integer> otherMap = other.getValue();
         HashMap<String, Integer> ownMap = this.getValue();
         Iterator<String> otherKeys = otherMap.keySet().iterator();
         Iterator<String> ownKeys = ownMap.keySet().iterator();
         while(otherKeys.hasNext() && ownKeys.hasNext()) {
            String otherKey = otherKeys.next();
            String ownKey = ownKeys.next();
            if(!otherKey.equals(ownKey)) {
               return false;
            }
            boolean otherHasKey = otherMap.containsKey(otherKey);
            A01[6] = "";
            A01[0] = "";
            if(!otherHasKey || !ownMap.containsKey(ownKey)) {
               return false;
            }
            // Values are compared with equals, not by reference, so equal Integers outside the
            // boxed cache still match.
            if(!otherMap.get(otherKey).equals(ownMap.get(ownKey))) {
               return false;
            }
         }
         return true;
      }

      // When either map is null, the results match only if both maps are null.
      return this.getValue() == null && other.getValue() == null;
   }

   // Decodes an obfuscated string stored in A00.
   public static String A00(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(A00, offset, offset + length);
      for(int index = 0; index < bytes.length; index++) {
         // Each byte is lowered by the key and by 98, and the cast to byte wraps any result below
         // -128.
         bytes[index] = (byte)(bytes[index] - key - 98);
      }
      return new String(bytes);
   }

   public static void A01() {
      A00 = new byte[]{68};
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
      A01 = values;
   }
}
