/*
 * Action handler that calls skipToPrevious() on the Player it is handed, whatever the action
 * Bundle holds.
 */
package app.player.service;

import android.os.Bundle;

import org.talroro.Player;

public class SkipPreviousAction implements PlaybackService.ActionHandler {

    public SkipPreviousAction(PlaybackService.ActionRegistry registry) {
    }

    @Override
    public void handle(Player controller, Bundle actionData) {
        controller.skipToPrevious();
    }
}
