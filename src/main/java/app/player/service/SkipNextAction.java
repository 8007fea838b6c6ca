/*
 * Action handler that calls skipToNext() on the Player it is handed, whatever the action Bundle
 * holds.
 */
package app.player.service;

import android.os.Bundle;

import org.talroro.Player;

public class SkipNextAction implements PlaybackService.ActionHandler {

    public SkipNextAction(PlaybackService.ActionRegistry registry) {
    }

    @Override
    public void handle(Player controller, Bundle actionData) {
        controller.skipToNext();
    }
}
