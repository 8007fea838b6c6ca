package app.player.ui;

import android.content.Context;

import app.store.AppStore;

import org.pelnotra.dialog.InputDialog;

/**
 * Keeps the context, plus a text field used by the input dialog. As validator it accepts only
 * music-list names that are neither built in nor in use.
 */
public class InputDialogListener implements InputDialog.Listener {

    public final Context context;

    public String text;

    public InputDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean isValid(String text) {
        this.text = text;
        return AppStore.getInstance().isNameUnused(text);
    }
}
