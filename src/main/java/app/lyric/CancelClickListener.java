/*
 * Closes the lyric search dialog when its cancel button is tapped, and leaves any running search
 * alone.
 */
package app.lyric;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final LyricSearchDialog owner;

    public CancelClickListener(LyricSearchDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        MaterialDialog dialog = owner.dialog;
        // The dialog field may still be unset, and then the tap does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
