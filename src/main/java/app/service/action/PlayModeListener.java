/*
 * On each player event, reads the play mode stored in the service's play state and applies the
 * matching PlayMode to the player.
 */
package app.service.action;

import android.os.Bundle;

import app.player.service.PlayMode;
import app.player.service.PlayerController;

import org.pelnotra.service.AppPlayerService;
import org.talroro.Player;

public final class PlayModeListener implements PlayerController.PlayerCallback {
	public final AppPlayerService.ServicePlayer holder;

	@Override
	public void onEvent(Player player, Bundle extra) {
		PlayMode mode;
		// The stored mode is matched by its ordinal onto the player's modes.
		switch (holder.service.playState.playMode.ordinal()) {
			case 0:
				mode = PlayMode.LOOP;
				break;
			case 1:
				mode = PlayMode.SHUFFLE;
				break;
			case 2:
				mode = PlayMode.PLAYLIST_LOOP;
				break;
			// Ordinals past 2 leave the player's mode unchanged. For example, ordinal 1 sets
			// SHUFFLE, so reordering the stored enum's constants would shift this mapping.
			default:
				return;
		}
		player.setPlayMode(mode);
	}

	public PlayModeListener(AppPlayerService.ServicePlayer holder) {
		this.holder = holder;
	}
}
