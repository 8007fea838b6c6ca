package app.service.action;

import e.b.f_2;
import e.b.h_2;

import app.player.ui.MusicConverter;
import app.store.AppStore;
import app.store.HistoryEntityInfo;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.HistoryEntity;
import org.pelnotra.store.Music;
import org.talroro.audio.MusicItem;

public final class AddHistoryAction implements h_2 {
	public final AppPlayerService service;
	public final MusicItem item;

	public AddHistoryAction(AppPlayerService service, MusicItem item) {
		this.service = service;
		this.item = item;
	}

	// Stores the item in the play history, or refreshes the timestamp of its existing entry.
	@Override
	public void a(f_2 emitter) {
		AppStore store = service.store;
		Music music = MusicConverter.toMusic(item);
		// Holding the store lock across lookup and write keeps other callers that lock the store
		// from adding the same song in between.
		synchronized (store) {
			store.checkState();
			QueryBuilder<HistoryEntity> builder = store.historyBox.h();
			// Entries are looked up by music id.
			builder.C(HistoryEntityInfo.MUSIC_ID, music.id);
			Query query = builder.z();
			query.A();
			if (query.e != null) {
				throw new UnsupportedOperationException("Does not work with a sorting comparator. Only find() supports sorting with a comparator.");
			}
			HistoryEntity entity = (HistoryEntity) query.d(new e.a.j.e_2(query));
			// Only a song without an entry gets a new one, linked to its Music.
			if (entity == null) {
				entity = new HistoryEntity();
				entity.music.g(music);
			}
			// Set in both cases, so replaying a song moves its entry to now.
			entity.timestamp = System.currentTimeMillis();
			store.historyBox.f(entity);
		}
	}
}
