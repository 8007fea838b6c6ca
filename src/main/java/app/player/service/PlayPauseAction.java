/*
 * Action handler that calls playPause() on the Player it is handed, whatever the action Bundle
 * holds.
 */
package app.player.service;

import android.os.Bundle;

import org.talroro.Player;

public class PlayPauseAction implements PlaybackService.ActionHandler {

    public PlayPauseAction(PlaybackService.ActionRegistry registry) {
    }

    @Override
    public void handle(Player controller, Bundle actionData) {
        controller.playPause();
    }
}
