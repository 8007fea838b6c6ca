package app.store;

import e.b.f_2;
import e.b.h_2;

import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.Arrays;

import org.pelnotra.store.MusicListEntity;

public final class PlaylistLoader implements h_2 {

	public final AppStore store;

	public PlaylistLoader(AppStore store) {
		this.store = store;
	}

	@Override
	public void a(f_2 emitter) {
		QueryBuilder<MusicListEntity> builder = store.playlistBox.h();
		// Both reserved playlist names are given as query conditions.
		builder.F(MusicListEntityInfo.NAME, "__local_music");
		builder.F(MusicListEntityInfo.NAME, "__favorite");
		Query<MusicListEntity> query = builder.z();
		String[] names = new PropertyQuery(query, MusicListEntityInfo.NAME).a();
		// A null result leaves playlistNames untouched. Otherwise names are appended, not
		// replaced, so running twice adds them again.
		if (names != null) {
			store.playlistNames.addAll(Arrays.asList(names));
		}
	}
}
