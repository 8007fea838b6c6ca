/*
 * Reacts to the play-with-other-apps switch. Checking it does not change the setting yet. Instead
 * it shows a confirmation dialog: the positive button enables ignoring audio focus through
 * AllowIgnoreFocusClickListener, and the negative button unchecks the switch again through
 * DisableIgnoreFocusNegativeListener. Unchecking the switch turns the setting off directly in the
 * view model.
 */
package app.setting.listener;

import android.widget.CompoundButton;

import com.musicplayer.mp3player.equalizergo.R;

import org.pelnotra.activity.setting.SettingActivity;
import org.pelnotra.dialog.MessageDialog;

public final class PlayWithOtherAppCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public PlayWithOtherAppCheckListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        String title;
        String positive;
        String negative;
        int positiveColor;
        int negativeColor;
        String text;
        DisableIgnoreFocusNegativeListener disableIgnoreFocusNegativeListener;
        AllowIgnoreFocusClickListener allowIgnoreFocusClickListener;
        if (isChecked) {
            title = activity.getString(R.string.message_dialog_default_title);
            positive = activity.getString(R.string.message_dialog_positive_text);
            negative = activity.getString(R.string.message_dialog_negative_text);
            positiveColor = activity.getResources().getColor(R.color.colorAccent);
            negativeColor = activity.getResources().getColor(R.color.black);
            text = activity.getString(R.string.description_play_with_other_app);
            disableIgnoreFocusNegativeListener = new DisableIgnoreFocusNegativeListener(activity);
            allowIgnoreFocusClickListener = new AllowIgnoreFocusClickListener(activity);

            // The dialog's fields are assigned directly on the new instance, so every text, color
            // and listener must be set before show is called.
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.mTitle = title;
            messageDialog.mMessage = text;
            messageDialog.mPositiveButtonText = positive;
            messageDialog.mNegativeButtonText = negative;
            messageDialog.mPositiveTextColor = positiveColor;
            messageDialog.mNegativeTextColor = negativeColor;
            messageDialog.mPositiveButtonClickListener = allowIgnoreFocusClickListener;
            messageDialog.mNegativeButtonClickListener = disableIgnoreFocusNegativeListener;
            messageDialog.mHideNegativeButton = false;
            messageDialog.mDisableEnterAnim = false;
            // Back presses and outside taps cannot dismiss the dialog, so one of its two buttons
            // always decides whether the checked switch is kept or undone.
            messageDialog.setCancelable(false);
            // The tag identifies this dialog fragment in the activity's fragment manager.
            messageDialog.show(activity.getSupportFragmentManager(), "PlayWithOtherAppTips");
        } else {
            // Turning the setting off needs no confirmation, so the view model is updated at once.
            activity.viewModel.setIgnoreAudioFocus(false);
        }
    }
}
