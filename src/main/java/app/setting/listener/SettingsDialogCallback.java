/*
 * Links the settings activity to NightModeManager through its Callback interface and keeps the
 * activity given at construction.
 */
package app.setting.listener;

import app.player.ui.NightModeManager;

import org.pelnotra.activity.setting.SettingActivity;

public final class SettingsDialogCallback implements NightModeManager.Callback {

    public final SettingActivity activity;

    public SettingsDialogCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
