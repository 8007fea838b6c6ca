package app.setting.listener;

import android.app.Application;

import b.b.a.j_2;
import b.l.q;

import app.core.player.PlayerClientHolder;
import app.player.ui.PlaybackPrefs;

import com.tencent.mmkv.MMKV;

import org.talroro.PlayerClient;

public class SettingViewModel extends b.l.a_2 {

    public PlayerClientHolder playerHolder;
    public boolean initialized;
    public q<PlaybackPrefs.PlaybackMode> modeLiveData;
    public q<Boolean> ignoreFocusLiveData;

    public SettingViewModel(Application app) {
        super(app);

        // The stored int under key "mode" defaults to 0 when absent and goes through fromValue.
        PlaybackPrefs.PlaybackMode mode = PlaybackPrefs.PlaybackMode.fromValue(
                MMKV.mmkvWithID(PlaybackPrefs.getMmkvId(app)).decodeInt("mode", 0));
        modeLiveData = new q<>(mode);

        // Ignoring audio focus always starts false; it is not read from storage.
        Boolean ignoreAudioFocus = Boolean.FALSE;

        ignoreFocusLiveData = new q<>(ignoreAudioFocus);
    }

    public void setMode(PlaybackPrefs.PlaybackMode mode) {

        // Re-selecting the current mode skips storing and re-applying it.
        if (mode == modeLiveData.d()) {
            return;
        }

        modeLiveData.j(mode);
        Application app = this.c;
        MMKV.mmkvWithID(PlaybackPrefs.getMmkvId(app)).encode("mode", PlaybackPrefs.PlaybackMode.toValue(mode));
        j_2.y(PlaybackPrefs.PlaybackMode.toNightMode(mode));
    }

    public void setIgnoreAudioFocus(boolean ignoreAudioFocus) {

        if (ignoreFocusLiveData.d().booleanValue() == ignoreAudioFocus) {
            return;
        }

        ignoreFocusLiveData.j(ignoreAudioFocus);
        // The constructor never sets playerHolder; it must be assigned before this runs.
        PlayerClient playerService = playerHolder.getPlayerClient();
        // When the player is not connected, only the LiveData changes and the player is not told.
        if (playerService.isConnected()) {
            playerService.playerManager.setIgnoreAudioFocus(ignoreAudioFocus);
        }
    }
}
