package app.ui.dialog;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final EditText editText;

    public final InputMethodManager inputMethodManager;

    public ShowKeyboardRunnable(EditText editText, InputMethodManager inputMethodManager) {
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void run() {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        editText.requestFocus();
        // SHOW_IMPLICIT marks the request as one the user did not explicitly make.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
