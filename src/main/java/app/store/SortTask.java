package app.store;

import java.util.ArrayList;
import java.util.Collections;

import org.pelnotra.store.Music;

public final class SortTask implements Runnable {
	public final AppStore store;
	public final FavoritePlaylist list;
	public final FavoritePlaylist.SortOrder sortOrder;


	public SortTask(AppStore store, FavoritePlaylist list, FavoritePlaylist.SortOrder sortOrder) {
		this.store = store;
		this.list = list;
		this.sortOrder = sortOrder;
	}

	// Sorts the playlist's items, remembers the order and hands the result back to the store.
	@Override
	public void run() {
		// Sorts a copy, then clears and refills the same list object, so holders of that list see
		// the new order.
		ArrayList<Music> items = new ArrayList<>(list.getMusics());
		// Collections.sort is stable, so items that compare equal keep their previous order.
		Collections.sort(items, sortOrder.getComparator());
		list.entity.sortOrder = sortOrder;
		list.getMusics().clear();
		list.getMusics().addAll(items);
		store.updatePlaylist(list);
	}
}
