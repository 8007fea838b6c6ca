package org.talroro.util;

import b.l.g_2;
import b.l.j_2;
import b.l.s;

public class LiveProgress$9 implements j_2 {
   LiveProgress lp;
   LiveProgress$9(LiveProgress liveProgress) {
      this.lp = liveProgress;
   }
   // Dismisses the progress dialog once the lifecycle owner is destroyed.
   @s(
      g_2.a_2.ON_DESTROY
   )
   public void onDestroy() {
      // No dialog may exist yet.
      if (this.lp.pdlg != null) {
         this.lp.pdlg.cancel();
         // Clearing the field makes a repeated destroy event skip cancelling again.
         this.lp.pdlg = null;
      }

   }
}
