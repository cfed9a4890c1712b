/*
 * Runs on a background thread. It hands the first list to _7D.A0D, logs the outcome through the
 * owner's Wm logger when the owner holds a Wm, posts the outcome back through _7D.A01, and then
 * hands the second list to _7D.A0D. The same AtomicBoolean flows from the first step into both the
 * log choice and the posted Wr.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.device.BackgroundTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BatchTask extends BackgroundTask {
   public static String[] A05;
   public final _7D A02;
   public final ArrayList A03;
   public final _75 A00;
   public final _76 A01;
   public final ArrayList A04;

   static {
      A00();
   }

   public BatchTask(_7D owner, ArrayList first, _75 listener, _76 callback, ArrayList second) {
      this.A02 = owner;
      this.A03 = first;
      this.A00 = listener;
      this.A01 = callback;
      this.A04 = second;
   }

   @Override
   public final void execute() {
      // The AtomicBoolean from processing the first list decides which logger call runs below. The
      // same object, not a copy of its value, is handed to the posted Wr.
      AtomicBoolean result = _7D.A0D(this.A03);
      // The logging step is skipped unless the owner's A07 value is a Wm. Posting and the second
      // list still run either way.
      if(_7D.A07(this.A02) instanceof Wm) {
         Wm wm = (Wm)_7D.A07(this.A02);
         // A true result is reported through A3t and a false one through A3s. Both receive the
         // owner's A00 long passed through Lb.A01.
         if(result.get()) {
            _0R logger = wm.A0B();
            _7D owner = this.A02;
            if(A05[3].length() != A05[2].length()) {
               throw new RuntimeException();
            }
            A05[4] = "";
            int i = 5;
            A05[i] = "";
            logger.A3t(Lb.A01(_7D.A00(owner)));
         } else {
            _0R logger = wm.A0B();
            long elapsed = _7D.A00(this.A02);
            if(A05[3].length() != A05[2].length()) {
               A05[1] = "";
               A05[0] = "";
               logger.A3s(Lb.A01(elapsed));
            } else {
               A05[3] = "";
               A05[2] = "";
               logger.A3s(Lb.A01(elapsed));
            }
         }
      }

      // Posting happens only after logging. The second list is then processed right away on this
      // same thread, after the post call returns.
      _7D.A01(this.A02).post(new Wr(this, result));
      _7D.A0D(this.A04);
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
      A05 = values;
   }
}
