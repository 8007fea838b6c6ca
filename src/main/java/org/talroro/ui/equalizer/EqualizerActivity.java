/*
 * Builds an audio-effects screen for the player's audio session. Once the PlayerClient connects,
 * it creates an Equalizer, BassBoost and Virtualizer on that session, applies the saved settings,
 * and fills a preset spinner, one seek bar per band and two strength bars. Choosing a spinner
 * entry applies that preset and refreshes the band bars, while moving a band bar sets that band
 * and switches the spinner to its trailing custom entry. Save stores the three effects' property
 * texts and closes the screen; onDestroy disconnects the client and releases whichever effects
 * were created.
 */
package org.talroro.ui.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.PlayerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;

import org.talroro.PlayerClient;

/**
 * Equalizer presets and bands, bass boost and virtualizer. Save keeps the effects' settings texts
 * under "setting_equalizer", "setting_bass_boost" and "setting_virtualizer" (see loadSettings);
 * they are applied again through AppUtils.applyEqualizerSettings, applyBassBoostSettings and
 * applyVirtualizerSettings when the screen (or the player) starts.
 */
public class EqualizerActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "equalizer_settings";
    /**
     * The three preference keys, in the order the save button writes the equalizer, bass boost and
     * virtualizer texts.
     */
    private static final String[] KEYS = {"setting_equalizer", "setting_bass_boost", "setting_virtualizer"};
    /**
     * Lower-case, underscore-joined preset names that presetName matches against; each index pairs
     * with the same index in PRESET_NAMES.
     */
    private static final String[] PRESET_KEYS = {"normal", "classical", "dance", "flat", "folk", "heavy_metal", "hip_hop", "jazz", "pop", "rock"};
    private static final int[] PRESET_NAMES = {R.string.snow_ui_equalizer_preset_normal, R.string.snow_ui_equalizer_preset_classical,
            R.string.snow_ui_equalizer_preset_dance, R.string.snow_ui_equalizer_preset_flat, R.string.snow_ui_equalizer_preset_folk,
            R.string.snow_ui_equalizer_preset_heavy_metal, R.string.snow_ui_equalizer_preset_hip_hop, R.string.snow_ui_equalizer_preset_jazz,
            R.string.snow_ui_equalizer_preset_pop, R.string.snow_ui_equalizer_preset_rock};

    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    private Spinner mPresets;
    private PlayerClient playerClient;
    private final List<SeekBar> mBandBars = new ArrayList<>();

    /** The saved settings texts, as the Bundle that AppUtils' apply...Settings methods read. */
    public static Bundle loadSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Bundle settings = new Bundle();
        for (String key : KEYS) {
            // A key that was never saved is stored as null, so the Bundle always carries all three
            // keys.
            settings.putString(key, prefs.getString(key, null));
        }
        return settings;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The effects act on the audio session of the player whose service class comes under "PLAYER_SERVICE".
        playerClient = PlayerClient.newInstance(this, (Class<? extends PlayerService>) getIntent().getSerializableExtra("PLAYER_SERVICE"));
        // Effects are created only when the listener hears a connected state; a disconnect event
        // does nothing here.
        playerClient.connectStateListeners.add(connected -> {
            if (connected) createEffects(playerClient.playerState.audioSessionId);
        });
        playerClient.connect();
    }

    /** @param session the player's audio session, 0 while nothing has been prepared */
    private void createEffects(int session) {
        // Any of the three constructors can throw; the screen then shows a toast and closes
        // without setting its layout, and the effects not yet built stay null, which onDestroy
        // checks.
        try {
            equalizer = new Equalizer(0, session);
            bassBoost = new BassBoost(0, session);
            virtualizer = new Virtualizer(0, session);
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.snow_ui_toast_equalizer_not_enabled, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_equalizer_screen);
        setTitle(R.string.snow_ui_title_equalizer);
        Bundle settings = loadSettings(this);
        // The saved settings go in before the effects are enabled and before any widget reads
        // them, so the bars and spinner start from the saved values.
        AppUtils.applyEqualizerSettings(settings, equalizer);
        AppUtils.applyBassBoostSettings(settings, bassBoost);
        AppUtils.applyVirtualizerSettings(settings, virtualizer);
        equalizer.setEnabled(true);
        bassBoost.setEnabled(true);
        virtualizer.setEnabled(true);

        List<String> names = new ArrayList<>();
        // Spinner positions 0 to n-1 are the effect's presets in index order, so a position can go
        // straight to usePreset; the added custom entry sits at position n.
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            names.add(presetName(equalizer.getPresetName(i)));
        }
        names.add(getString(R.string.snow_ui_equalizer_preset_custom));
        mPresets = findViewById(R.id.eqPresets);
        mPresets.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        short current = equalizer.getCurrentPreset();
        // The current preset selects its own entry, and a negative or out-of-range value selects
        // the custom entry; false skips the selection animation.
        mPresets.setSelection(current >= 0 && current < names.size() - 1 ? current : names.size() - 1, false);
        mPresets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The custom entry, whose position equals the preset count, is ignored here, so
                // the bar listener's switch to it changes no band.
                if (position < equalizer.getNumberOfPresets()) {
                    equalizer.usePreset((short) position);
                    showBands();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        LinearLayout bands = findViewById(R.id.eqBands);
        short[] range = equalizer.getBandLevelRange();
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(this);
            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz: 60000 becomes "60
            // Hz".
            label.setText(String.format(Locale.ROOT, "%d Hz", equalizer.getCenterFreq(band) / 1000));
            SeekBar bar = new SeekBar(this);
            // Seek bars start at 0, so the level range is shifted. With a range of -1500 to 1500
            // millibels the bar runs from 0 to 3000, and progress 1500 sets level 0.
            bar.setMax(range[1] - range[0]);
            final short bandIndex = band;
            bar.setOnSeekBarChangeListener(new BarListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user moves change the band. The setProgress calls from showBands arrive
                    // with fromUser false, so refreshing the bars after a preset neither alters
                    // the bands nor resets the spinner.
                    if (fromUser) {
                        equalizer.setBandLevel(bandIndex, (short) (progress + range[0]));
                        mPresets.setSelection(mPresets.getCount() - 1, false);
                    }
                }
            });
            bands.addView(label);
            bands.addView(bar);
            mBandBars.add(bar);
        }
        showBands();

        SeekBar bass = findViewById(R.id.eqBassBoost);
        // Bass boost and virtualizer strengths range from 0 to 1000, so the bar's progress is
        // passed on unchanged.
        bass.setMax(1000);
        bass.setProgress(bassBoost.getRoundedStrength());
        bass.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    bassBoost.setStrength((short) progress);
                }
            }
        });
        SeekBar virtual = findViewById(R.id.eqVirtualizer);
        virtual.setMax(1000);
        virtual.setProgress(virtualizer.getRoundedStrength());
        virtual.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    virtualizer.setStrength((short) progress);
                }
            }
        });
        // Each effect's properties are stored as their toString text, under the keys loadSettings
        // reads; apply writes asynchronously, and finish closes the screen right after.
        findViewById(R.id.eqSave).setOnClickListener(v -> {
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                    .putString(KEYS[0], equalizer.getProperties().toString())
                    .putString(KEYS[1], bassBoost.getProperties().toString())
                    .putString(KEYS[2], virtualizer.getProperties().toString())
                    .apply();
            finish();
        });
    }

    private void showBands() {
        // This is the inverse of the bar mapping: with a low bound of -1500, a band level of 300
        // millibels shows as progress 1800.
        short low = equalizer.getBandLevelRange()[0];
        for (short band = 0; band < mBandBars.size(); band++) {
            mBandBars.get(band).setProgress(equalizer.getBandLevel(band) - low);
        }
    }

    private String presetName(String name) {
        // "Heavy Metal" becomes heavy_metal and picks the translated string at index 5; a name
        // with no match is shown as given.
        String key = name.toLowerCase(Locale.ROOT).replace(' ', '_');
        for (int i = 0; i < PRESET_KEYS.length; i++) {
            if (PRESET_KEYS[i].equals(key)) {
                return getString(PRESET_NAMES[i]);
            }
        }
        return name;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is disconnected even when creating the effects failed, and each effect is
        // released only if its constructor succeeded.
        playerClient.disconnect();
        if (equalizer != null) equalizer.release();
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
    }

    /**
     * Leaves both tracking callbacks empty, so each bar above overrides only onProgressChanged.
     */
    abstract static class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
