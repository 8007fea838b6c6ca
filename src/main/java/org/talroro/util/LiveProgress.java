package org.talroro.util;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

/**
 * Shows a progress dialog that is cancelled when its lifecycle owner is destroyed.
 */
public class LiveProgress {
    public Dialog pdlg;

    public LiveProgress(LifecycleOwner owner, Dialog dialog) {
        pdlg = dialog;
        owner.getLifecycle().addObserver(new LiveProgress$9(this));
        dialog.show();
    }
}
