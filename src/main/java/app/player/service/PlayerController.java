package app.player.service;

import android.os.Bundle;

import org.talroro.Player;

public final class PlayerController {

    private PlayerController() {
    }

    /** A callback the app's service runs on player events. */
    public interface PlayerCallback {
        void onEvent(Player player, Bundle extra);
    }
}
