package app.player.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.talroro.PlayerStateListener;

/**
 * The player service that PlayerClients bind to; every state change of the player is passed on
 * to the bound clients.
 */
public abstract class PlayerService extends PlaybackService {

    public final List<PlayerStateListener> clients = new ArrayList<>();

    public class PlayerBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    @Override
    protected void onPlayerStateChanged(int what) {
        super.onPlayerStateChanged(what);
        for (PlayerStateListener client : new ArrayList<>(clients)) {
            client.onStateChanged(what);
        }
    }
}
