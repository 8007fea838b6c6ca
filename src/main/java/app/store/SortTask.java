package app.store;

import java.util.ArrayList;
import java.util.Collections;

public final class SortTask implements Runnable {
	public final AppStore store;
	public final FavoritePlaylist list;
	public final FavoritePlaylist.SortOrder comparator;


	public SortTask(AppStore store, FavoritePlaylist list, FavoritePlaylist.SortOrder comparator) {
		this.store = store;
		this.list = list;
		this.comparator = comparator;
	}

	// Sorts the playlist's items, remembers the order and hands the result back to the store.
	@Override
	public void run() {
		// Sorts a copy, then clears and refills the same list object, so holders of that list see
		// the new order.
		ArrayList items = new ArrayList<>(list.getMusics());
		// Collections.sort is stable, so items that compare equal keep their previous order.
		Collections.sort(items, comparator.getComparator());
		list.entity.sortOrder = comparator;
		((FavoritePlaylist.MusicElementList) list.getMusics()).clear();
		((FavoritePlaylist.MusicElementList) list.getMusics()).addAll(items);
		store.updatePlaylist(list);
	}
}
