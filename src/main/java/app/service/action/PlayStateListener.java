package app.service.action;

import app.player.ui.PlayerStateHolder;

import org.pelnotra.service.AppPlayerService;

/**
 * Ignores the new isFavorite value and always asks the holder to refresh.
 */
public final class PlayStateListener implements PlayerStateHolder.StateCallback {
	public final AppPlayerService.ServicePlayer holder;

	@Override
	public void onStateChanged(boolean isFavorite) {
		holder.refresh();
	}

	public PlayStateListener(AppPlayerService.ServicePlayer holder) {
		this.holder = holder;
	}
}
