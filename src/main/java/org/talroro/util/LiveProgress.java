package org.talroro.util;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

/**
 * Shows a progress dialog that is cancelled when its lifecycle owner is destroyed.
 */
public class LiveProgress {
    public Dialog dialog;

    public LiveProgress(LifecycleOwner owner, Dialog dialog) {
        this.dialog = dialog;
        owner.getLifecycle().addObserver(new DismissOnDestroy(this));
        dialog.show();
    }
}
