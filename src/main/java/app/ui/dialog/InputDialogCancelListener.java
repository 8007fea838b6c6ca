/*
 * Closes the input dialog when clicked, without reading anything from it.
 */
package app.ui.dialog;

import android.view.View;

import org.pelnotra.dialog.InputDialog;

public final class InputDialogCancelListener implements View.OnClickListener {
    public final InputDialog dialog;

    public InputDialogCancelListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
