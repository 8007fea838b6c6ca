/*
 * On each player event, converts the holder's current item to Music and sets it as the current
 * music on the AppStore singleton, not on the service's own store field.
 */
package app.service.action;

import android.os.Bundle;

import app.player.service.PlayerController;
import app.player.ui.MusicConverter;
import app.store.AppStore;

import org.pelnotra.service.AppPlayerService;
import org.talroro.Player;

public final class PlayerStatusListener implements PlayerController.PlayerCallback {

	public final AppPlayerService.ServicePlayer holder;

	@Override
	public void onEvent(Player player, Bundle bundle) {
		AppStore store = AppStore.getInstance();
		store.setCurrentMusic(MusicConverter.toMusic(holder.currentItem));
	}

	public PlayerStatusListener(AppPlayerService.ServicePlayer holder) {
		this.holder = holder;
	}
}
