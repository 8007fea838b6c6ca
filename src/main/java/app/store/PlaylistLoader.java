/*
 * Reads the playlist names from the MusicListEntity box, skipping the two reserved names
 * "__local_music" and "__favorite", into the store's musicListNames, then signals success with
 * TRUE.
 */
package app.store;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.Arrays;

import org.pelnotra.store.MusicListEntity;

public final class PlaylistLoader implements SingleOnSubscribe {

	public final AppStore store;

	public PlaylistLoader(AppStore store) {
		this.store = store;
	}

	@Override
	public void subscribe(SingleEmitter emitter) {
		QueryBuilder<MusicListEntity> builder = store.musicListBox.query();
		builder.notEqual(MusicListEntityInfo.NAME, "__local_music");
		builder.notEqual(MusicListEntityInfo.NAME, "__favorite");
		Query<MusicListEntity> query = builder.build();
		// findStrings reads only the NAME column of matching rows, so no whole entities are
		// loaded.
		String[] names = query.property(MusicListEntityInfo.NAME).findStrings();
		// A null result leaves musicListNames untouched. Otherwise names are appended, not
		// replaced, so running twice adds them again.
		if (names != null) {
			store.musicListNames.addAll(Arrays.asList(names));
		}
		emitter.onSuccess(Boolean.TRUE);
	}
}
