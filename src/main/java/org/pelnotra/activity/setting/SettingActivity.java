/*
 * Builds the settings screen from plain views and from helper listeners that receive this
 * activity. The player view model is connected once per settings view model. NightModeManager
 * holds one ThemeRow per theme mode and shows the check mark of the selected mode through them,
 * while the view model's mode live data reaches ModeChangeObserver. The play-with-other-apps
 * switch starts from the view model's ignore-focus value, and the version row shows the package's
 * version name.
 */
package org.pelnotra.activity.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.viewmodel.PlayerViewModel;
import app.player.ui.NightModeManager;
import app.player.util.PlayerUtils;
import app.setting.listener.FeedbackClickListener;
import app.setting.listener.ModeChangeObserver;
import app.setting.listener.PlayWithOtherAppCheckListener;
import app.setting.listener.PrivacyPolicyClickListener;
import app.setting.listener.RateAppClickListener;
import app.setting.listener.SelectModeOneClickListener;
import app.setting.listener.SelectModeThreeClickListener;
import app.setting.listener.SelectModeTwoClickListener;
import app.setting.listener.SettingViewModel;
import app.setting.listener.SettingsDialogCallback;
import app.setting.listener.ShareAppClickListener;
import app.setting.listener.ToggleClickListener;

import org.pelnotra.service.AppPlayerService;

/**
 * Settings: theme (follow system / light / dark), play with other apps, feedback, share, rate,
 * privacy policy and the app version.
 */
public class SettingActivity extends AppCompatActivity {

    public SettingViewModel viewModel;
    public NightModeManager nightModeManager;
    public CompoundButton playWithOtherAppSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(SettingViewModel.class);
        // The settings view model survives recreation, so this flag connects the player view model
        // only when the settings view model is first created, and keeps it in playerHolder.
        if (!viewModel.initialized) {
            PlayerViewModel playerViewModel = provider.get(PlayerViewModel.class);
            PlayerUtils.initViewModel(this, playerViewModel, AppPlayerService.class);
            viewModel.playerHolder = playerViewModel;
            viewModel.initialized = true;
        }

        nightModeManager = new NightModeManager();
        nightModeManager.listener = new SettingsDialogCallback(this);
        // Modes 1, 2 and 3 tie the check marks to the follow-system, light and dark rows, in the
        // same order as the three click listeners below.
        nightModeManager.addObserver(new ThemeRow(1, findViewById(R.id.setting_theme_follow_system_mark)));
        nightModeManager.addObserver(new ThemeRow(2, findViewById(R.id.setting_theme_light_mark)));
        nightModeManager.addObserver(new ThemeRow(3, findViewById(R.id.setting_theme_dark_mark)));
        findViewById(R.id.setting_theme_follow_system).setOnClickListener(new SelectModeOneClickListener(this));
        findViewById(R.id.setting_theme_light).setOnClickListener(new SelectModeTwoClickListener(this));
        findViewById(R.id.setting_theme_dark).setOnClickListener(new SelectModeThreeClickListener(this));
        viewModel.modeLiveData.observe(this, new ModeChangeObserver(this));

        playWithOtherAppSwitch = findViewById(R.id.setting_play_with_other_app_switch);
        findViewById(R.id.setting_play_with_other_app).setOnClickListener(new ToggleClickListener(this));
        // getValue is unboxed to a boolean here, so the live data must already hold a value when
        // the screen opens.
        playWithOtherAppSwitch.setChecked(viewModel.ignoreFocusLiveData.getValue());
        // The listener is attached after setChecked, so setting the initial value does not trigger
        // it.
        playWithOtherAppSwitch.setOnCheckedChangeListener(new PlayWithOtherAppCheckListener(this));

        findViewById(R.id.setting_feedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.setting_privacy).setOnClickListener(new PrivacyPolicyClickListener(this));
        findViewById(R.id.setting_share).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.setting_rate).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.setting_back).setOnClickListener(v -> finish());

        // When the package info is not found, version stays null and is shown as an empty string
        // in the formatted text.
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        ((TextView) findViewById(R.id.setting_version)).setText(getString(R.string.setting_version, version == null ? "" : version));
    }

    /** A theme row's check mark, shown while its mode is the selected one. */
    static final class ThemeRow extends NightModeManager.ThemeObserver {
        final View mark;

        ThemeRow(int mode, View mark) {
            super(mode);
            this.mark = mark;
        }

        @Override
        public void onSelected() {
            mark.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDeselected() {
            // INVISIBLE rather than GONE keeps the mark's space, so the row does not shift when
            // the selection moves.
            mark.setVisibility(View.INVISIBLE);
        }
    }
}
