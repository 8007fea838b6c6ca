/*
 * Holds the selected night mode and keeps theme observers and the settings screen in step with it.
 * setMode ignores a repeat of the current mode. It tells each observer whose mode matches that it
 * is selected and the others that they are deselected, then maps the mode onto the settings view
 * model.
 */
package app.player.ui;

import app.setting.listener.SettingViewModel;
import app.setting.listener.SettingsDialogCallback;

import java.util.HashSet;
import java.util.Set;

import org.pelnotra.activity.setting.SettingActivity;

public class NightModeManager {

    public Callback listener;

    public Set<ThemeObserver> observers = new HashSet<>();

    /**
     * Starts at -1, so the first setMode with 1, 2 or 3 is never treated as a repeat.
     */
    public int mode = -1;

    public void addObserver(ThemeObserver observer) {
        observers.add(observer);
    }

    public void setMode(int mode) {
        if (mode == this.mode) return;
        this.mode = mode;
        for (ThemeObserver observer : observers) {
            if (observer.mode == this.mode) {
                observer.onSelected();
            } else {
                observer.onDeselected();
            }
        }
        Callback listener = this.listener;
        if (listener != null) {
            int current = this.mode;
            // The listener must be a SettingsDialogCallback, or this cast throws
            // ClassCastException.
            SettingActivity activity = ((SettingsDialogCallback) listener).activity;
            SettingViewModel viewModel;
            PlaybackPrefs.PlaybackMode nightMode;
            // 1 = follow system, 2 = day, 3 = night
            if (current == 1) {
                viewModel = activity.viewModel;
                nightMode = PlaybackPrefs.PlaybackMode.NIGHT_FOLLOW_SYSTEM;
            } else if (current == 2) {
                viewModel = activity.viewModel;
                nightMode = PlaybackPrefs.PlaybackMode.NIGHT_NO;
            } else if (current == 3) {
                viewModel = activity.viewModel;
                nightMode = PlaybackPrefs.PlaybackMode.NIGHT_YES;
            } else {
                // Any other mode returns here after the observers were already notified, leaving
                // the view model unchanged.
                return;
            }
            viewModel.setMode(nightMode);
        }
    }

    public interface Callback {
    }

    public abstract static class ThemeObserver {

        public ThemeObserver(int mode) {
            this.mode = mode;
        }

        public int mode;

        public abstract void onSelected();

        public abstract void onDeselected();
    }
}
