/*
 * Holds the playback mode and the ignore-audio-focus flag as LiveData, loading both from MMKV
 * storage when created. Each setter returns early when the value is unchanged. Otherwise it
 * updates the LiveData, writes the value back under the same key, and applies it. The mode becomes
 * the app's default night mode, and the focus flag goes to the player when the client is
 * connected.
 */
package app.setting.listener;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.player.PlayerClientHolder;
import app.player.ui.PlaybackPrefs;

import com.tencent.mmkv.MMKV;

import org.talroro.PlayerClient;

public class SettingViewModel extends AndroidViewModel {

    /**
     * Must be assigned before setIgnoreAudioFocus changes the flag, because that method reads the
     * player client from it.
     */
    public PlayerClientHolder playerHolder;
    public boolean initialized;
    public MutableLiveData<PlaybackPrefs.PlaybackMode> modeLiveData;
    public MutableLiveData<Boolean> ignoreFocusLiveData;

    public SettingViewModel(Application app) {
        super(app);

        // A missing "mode" key decodes as 0, and fromValue then maps that 0 to a mode.
        PlaybackPrefs.PlaybackMode mode = PlaybackPrefs.PlaybackMode.fromValue(
                MMKV.mmkvWithID(PlaybackPrefs.getMmkvId(app)).decodeInt("mode", 0));
        modeLiveData = new MutableLiveData<>(mode);

        // The stored boolean under key "ignore_audio_focus" defaults to false when absent.
        Boolean ignoreAudioFocus = MMKV.mmkvWithID(PlaybackPrefs.getMmkvId(app)).decodeBool("ignore_audio_focus", false);

        ignoreFocusLiveData = new MutableLiveData<>(ignoreAudioFocus);
    }

    public void setMode(PlaybackPrefs.PlaybackMode mode) {

        // Enum constants are unique, so a reference comparison is enough; reselecting the current
        // mode skips storage and the night mode change.
        if (mode == modeLiveData.getValue()) {
            return;
        }

        modeLiveData.setValue(mode);
        Application app = getApplication();
        MMKV.mmkvWithID(PlaybackPrefs.getMmkvId(app)).encode("mode", PlaybackPrefs.PlaybackMode.toValue(mode));
        AppCompatDelegate.setDefaultNightMode(PlaybackPrefs.PlaybackMode.toNightMode(mode));
    }

    public void setIgnoreAudioFocus(boolean ignoreAudioFocus) {

        // The constructor always seeds this LiveData, so the unboxing has a value, and a repeated
        // value becomes a no-op.
        if (ignoreFocusLiveData.getValue().booleanValue() == ignoreAudioFocus) {
            return;
        }

        ignoreFocusLiveData.setValue(ignoreAudioFocus);
        MMKV.mmkvWithID(PlaybackPrefs.getMmkvId(getApplication())).encode("ignore_audio_focus", ignoreAudioFocus);
        PlayerClient playerClient = playerHolder.getPlayerClient();
        // When the player is not connected, it is not told; it reads the stored choice when it starts.
        if (playerClient.isConnected()) {
            playerClient.playerManager.setIgnoreAudioFocus(ignoreAudioFocus);
        }
    }
}
