package org.talroro.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class LiveProgress$9 implements LifecycleObserver {
   LiveProgress lp;
   LiveProgress$9(LiveProgress liveProgress) {
      this.lp = liveProgress;
   }
   // Dismisses the progress dialog once the lifecycle owner is destroyed.
   @OnLifecycleEvent(
      Lifecycle.Event.ON_DESTROY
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
