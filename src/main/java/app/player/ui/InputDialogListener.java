package app.player.ui;

import android.content.Context;

import org.pelnotra.dialog.InputDialog;

/**
 * Keeps the context, plus a text field used by the input dialog.
 */
public class InputDialogListener implements InputDialog.Listener {

    public final Context context;

    public String text;

    public InputDialogListener(Context context) {
        this.context = context;
    }
}
