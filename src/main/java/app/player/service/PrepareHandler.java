/*
 * Consumer that runs once a MusicItem's playable Uri is known. It builds a new core for that Uri,
 * copies the player's config, listener and fade, crossfade and gapless settings onto it, and
 * stores the onPrepared callback. It then takes the wake and Wi-Fi locks, requests audio focus,
 * reactivates the media session, tells the state listener that preparation began, and starts the
 * core's MediaPlayer preparing. A failure in that last step is reported as error 5.
 */
package app.player.service;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import io.reactivex.functions.Consumer;

import app.player.service.core.PlayerCore;
import app.player.service.media.PlayerImpl;

import org.talroro.PlayerStateListener;
import org.talroro.audio.MusicItem;
import app.util.AppUtils;

public class PrepareHandler implements Consumer<Uri> {

    public final MusicPlayer service;

    public final Runnable onPrepared;

    public final MusicItem musicItem;

    public PrepareHandler(MusicPlayer musicPlayer, MusicItem item, Runnable callback) {
        service = musicPlayer;
        musicItem = item;
        onPrepared = callback;
    }

    @Override
    public void accept(Uri uri) throws Exception {
        MusicPlayer musicPlayer = service;
        musicPlayer.core = musicPlayer.createCore(musicPlayer.context, musicItem, uri);
        PlayerCore core = musicPlayer.core;
        PlayerCore.Config config = musicPlayer.coreConfig;
        // The core returned by createCore must be a PlayerImpl, since its fields are set directly
        // here.
        PlayerImpl playerImpl = (PlayerImpl) core;
        playerImpl.config = config;
        playerImpl.listener = musicPlayer.coreListener;
        playerImpl.options = musicPlayer.options;
        playerImpl.fadeIn = musicPlayer.fadeIn;
        playerImpl.fadeOut = musicPlayer.fadeOut;
        playerImpl.crossfade = musicPlayer.crossfade;
        playerImpl.gapless = musicPlayer.gapless;
        musicPlayer.preparedCallback = onPrepared;
        // Without the WAKE_LOCK permission, only a warning is logged and neither lock is taken;
        // preparation still goes on.
        if (ContextCompat.checkSelfPermission(musicPlayer.context, Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_DENIED) {
            Log.w("AbstractPlayer", "need permission: 'android.permission.WAKE_LOCK'");
        } else {
            PowerManager.WakeLock wakeLock = musicPlayer.wakeLock;
            if (wakeLock != null && !wakeLock.isHeld()) {
                // The wake lock times out at getTimeout() plus 5000 ms, so a timeout of 10000 ms
                // holds it for at most 15000 ms; a lock already held is left as is.
                musicPlayer.wakeLock.acquire(musicPlayer.getTimeout() + 5000);
            }
            WifiManager.WifiLock wifiLock = musicPlayer.wifiLock;
            if (wifiLock != null && !wifiLock.isHeld()) {
                musicPlayer.wifiLock.acquire();
            }
        }
        musicPlayer.audioFocus.request();
        PlayerSession session = musicPlayer.session;
        session.mediaSession.release();
        session.mediaSession.activate();
        PlayerStateListener stateListener = musicPlayer.stateListener;
        if (stateListener != null) {
            stateListener.onPreparing();
        }
        try {
            PlayerImpl current = (PlayerImpl) service.core;
            boolean prepared;
            // prepared is read under the core's lock, and read again under the same lock before
            // preparing is set, so a core that is already prepared is not prepared a second time.
            synchronized (current) {
                prepared = current.prepared;
            }
            if (!prepared) {
                PlayerImpl target = (PlayerImpl) service.core;
                boolean preparedNow;
                synchronized (target) {
                    preparedNow = target.prepared;
                }
                if (!preparedNow) {
                    target.preparing = true;
                    target.mediaPlayer.prepare();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            musicPlayer.notifyError(5, AppUtils.getErrorMessage(musicPlayer.context, 5));
        }
    }
}
