/*
 * Records a played track in the history box from inside an RxJava Single. The MusicItem is
 * converted to Music, its history entry is looked up by music id, and either a new entry is
 * created or the found one gets a fresh timestamp.
 */
package app.service.action;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.player.ui.MusicConverter;
import app.store.AppStore;
import app.store.HistoryEntityInfo;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.HistoryEntity;
import org.pelnotra.store.Music;
import org.talroro.audio.MusicItem;

public final class AddHistoryAction implements SingleOnSubscribe {
	public final AppPlayerService service;
	public final MusicItem item;

	public AddHistoryAction(AppPlayerService service, MusicItem item) {
		this.service = service;
		this.item = item;
	}

	// Stores the item in the play history, or refreshes the timestamp of its existing entry.
	@Override
	public void subscribe(SingleEmitter emitter) {
		AppStore store = service.store;
		Music music = MusicConverter.toMusic(item);
		// Locking the store keeps the lookup and the put together, so two runs of this action for
		// one music cannot both find nothing and insert two entries.
		synchronized (store) {
			store.ensureOpen();
			QueryBuilder<HistoryEntity> builder = store.historyBox.query();
			builder.equal(HistoryEntityInfo.MUSIC_ID, music.id);
			Query<HistoryEntity> query = builder.build();
			HistoryEntity entity = query.findFirst();
			// The query is closed as soon as its single result is read, before any write.
			query.close();
			if (entity == null) {
				entity = new HistoryEntity();
				entity.music.setTarget(music);
			}
			entity.timestamp = System.currentTimeMillis();
			store.historyBox.put(entity);
		}
		// Success is signalled only after the put; an exception thrown earlier leaves subscribe
		// before this line and never reaches onSuccess.
		emitter.onSuccess(Boolean.TRUE);
	}
}
