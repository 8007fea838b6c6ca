/*
 * An AppCompatEditText that, after the normal editor-action handling, hides the soft keyboard and
 * clears focus when the action is search or done. The three constructors pass straight to the
 * superclass, so the view can be created in code or inflated from XML.
 */
package org.pelnotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/** Search field that hides the keyboard and drops the focus on the IME search/done action. */
public class EditTextEx extends AppCompatEditText {

    public EditTextEx(Context context) {
        super(context);
    }

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onEditorAction(int actionCode) {
        // The superclass runs first, so any action listener sees the event while the field still
        // has focus.
        super.onEditorAction(actionCode);
        if (actionCode == EditorInfo.IME_ACTION_SEARCH || actionCode == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            // Other actions, such as next, keep the keyboard open and the focus where it is.
            clearFocus();
        }
    }
}
