/*
 * A two-button message dialog configured through public fields set before showing. onCreateView
 * fills the title, falling back to a string resource, and the message. It then wires both buttons
 * through setUpButton, which supplies default texts, applies a colour and makes a click run the
 * listener before dismissing. mHideNegativeButton removes the negative button from the layout, and
 * mDisableEnterAnim clears the window animations in onStart.
 */
package org.pelnotra.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.musicplayer.mp3player.equalizergo.R;

/**
 * Confirmation dialog: title, message and two buttons; a click calls the button's listener (if
 * any) with BUTTON_POSITIVE or BUTTON_NEGATIVE, then closes the dialog.
 */
public class MessageDialog extends DialogFragment {

    public String mTitle;
    public String mMessage;
    public String mPositiveButtonText;
    public String mNegativeButtonText;
    /**
     * A colour of 0 keeps the layout's own text colour; see setUpButton.
     */
    public int mPositiveTextColor;
    public int mNegativeTextColor;
    public DialogInterface.OnClickListener mPositiveButtonClickListener;
    public DialogInterface.OnClickListener mNegativeButtonClickListener;
    public boolean mHideNegativeButton;
    public boolean mDisableEnterAnim;

    public MessageDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(
                mTitle != null ? mTitle : getString(R.string.message_dialog_default_title));
        ((TextView) view.findViewById(R.id.message_dialog_message)).setText(mMessage);
        setUpButton(view.findViewById(R.id.message_dialog_positive), mPositiveButtonText,
                R.string.message_dialog_positive_text, mPositiveTextColor,
                mPositiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
        Button negative = view.findViewById(R.id.message_dialog_negative);
        setUpButton(negative, mNegativeButtonText, R.string.message_dialog_negative_text, mNegativeTextColor,
                mNegativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
        // GONE takes the button out of the layout; its click wiring stays.
        negative.setVisibility(mHideNegativeButton ? View.GONE : View.VISIBLE);
        return view;
    }

    private void setUpButton(Button button, String text, int defaultText, int color,
                             DialogInterface.OnClickListener listener, int which) {
        button.setText(text != null ? text : getString(defaultText));
        // 0 is treated as unset, so fully transparent (0x00000000) cannot be picked as a colour.
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                // The listener runs first and receives the Dialog with the button constant; the
                // dialog closes even when there is no listener.
                listener.onClick(getDialog(), which);
            }
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDisableEnterAnim && getDialog() != null && getDialog().getWindow() != null) {
            // 0 selects no animation style for the window.
            getDialog().getWindow().setWindowAnimations(0);
        }
    }
}
