/*
 * Keeps the mode selector in step with the stored playback mode: each new mode value is mapped by
 * its ordinal to a selector position and passed to the activity's night mode manager.
 */
package app.setting.listener;

import androidx.lifecycle.Observer;

import app.player.ui.PlaybackPrefs;

import org.pelnotra.activity.setting.SettingActivity;

public final class ModeChangeObserver implements Observer<PlaybackPrefs.PlaybackMode> {

    public final SettingActivity activity;

    public ModeChangeObserver(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onChanged(PlaybackPrefs.PlaybackMode mode) {

        // A null value fails at ordinal() below.
        SettingActivity settingActivity = this.activity;

        // Selector positions are one above the mode's ordinal
        switch (mode.ordinal()) {
            // For example, ordinal 0 gives setMode(1). An ordinal above 2 matches no case and
            // leaves the selector unchanged.
            case 0:
                settingActivity.nightModeManager.setMode(1);
                break;
            case 1:
                settingActivity.nightModeManager.setMode(2);
                break;
            case 2:
                settingActivity.nightModeManager.setMode(3);
                break;
        }
    }
}
