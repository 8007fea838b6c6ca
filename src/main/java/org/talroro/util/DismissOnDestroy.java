/*
 * Observes a lifecycle it is added to and, on ON_DESTROY, closes the dialog held in the shared
 * LiveProgress field.
 */
package org.talroro.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class DismissOnDestroy implements LifecycleObserver {
   LiveProgress liveProgress;
   DismissOnDestroy(LiveProgress liveProgress) {
      this.liveProgress = liveProgress;
   }
   // Dismisses the progress dialog once the lifecycle owner is destroyed.
   @OnLifecycleEvent(
      Lifecycle.Event.ON_DESTROY
   )
   public void onDestroy() {
      if (this.liveProgress.dialog != null) {
         this.liveProgress.dialog.cancel();
         // Nulling the field keeps a later destroy event from cancelling the same stale dialog
         // again.
         this.liveProgress.dialog = null;
      }

   }
}
