/*
 * A one-line text prompt configured through public fields set before showing. Title and hint fall
 * back to string resources when null, mText pre-fills the field, mValidator adds a check, and
 * mInputConfirmListener receives the result. A TextWatcher re-runs isAccepted after every edit to
 * enable or disable OK, and confirm checks the text once more before handing it over. onStart
 * posts a ShowKeyboardRunnable so the keyboard opens for the field.
 */
package org.pelnotra.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.musicplayer.mp3player.equalizergo.R;

import app.ui.dialog.InputDialogCancelListener;
import app.ui.dialog.ShowKeyboardRunnable;

/**
 * Single-line name input. OK is refused (disabled) while the trimmed text is empty or the
 * validator rejects it; otherwise it hands the trimmed text to the confirm listener and closes.
 */
public class InputDialog extends DialogFragment {

    public String mTitle;
    public String mText;
    public String mHint;
    public Listener mValidator;
    public OnInputConfirmListener mInputConfirmListener;

    private EditText editText;
    private View okButton;

    /**
     * Fragments are re-created through their public no-argument constructor.
     */
    public InputDialog() {
    }

    public interface OnInputConfirmListener {
        void onInputConfirmed(String text);
    }

    /** Validator of the typed name; accepts every non-empty name unless overridden. */
    public interface Listener {
        default boolean isValid(String text) {
            return true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input, container, false);
        ((TextView) view.findViewById(R.id.input_dialog_title)).setText(
                mTitle != null ? mTitle : getString(R.string.input_default_title));
        editText = view.findViewById(R.id.input_dialog_edit);
        editText.setHint(mHint != null ? mHint : getString(R.string.input_default_hint));
        okButton = view.findViewById(R.id.input_dialog_ok);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so text made only of spaces keeps OK disabled.
                okButton.setEnabled(isAccepted(s.toString().trim()));
            }
        });
        editText.setText(mText == null ? "" : mText);
        // The cursor goes to the end of the pre-filled text.
        editText.setSelection(editText.length());
        // Sets OK's state for the initial text.
        okButton.setEnabled(isAccepted(editText.getText().toString().trim()));
        view.findViewById(R.id.input_dialog_cancel).setOnClickListener(new InputDialogCancelListener(this));
        okButton.setOnClickListener(v -> confirm());
        return view;
    }

    private boolean isAccepted(String text) {
        // The empty check runs first, so the validator never receives an empty string; with no
        // validator, every non-empty text is accepted.
        return !text.isEmpty() && (mValidator == null || mValidator.isValid(text));
    }

    private void confirm() {
        String text = editText.getText().toString().trim();
        // A rejected text leaves the dialog open and calls nothing.
        if (!isAccepted(text)) return;
        if (mInputConfirmListener != null) {
            mInputConfirmListener.onInputConfirmed(text);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted to the field's message queue, so the keyboard request runs after the current
        // pass; this happens on each onStart.
        editText.post(new ShowKeyboardRunnable(editText, imm));
    }
}
