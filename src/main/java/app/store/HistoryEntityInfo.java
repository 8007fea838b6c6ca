package app.store;

import io.objectbox.relation.ToOne;

import org.pelnotra.store.HistoryEntity;
import org.pelnotra.store.HistoryEntityCursor;
import org.pelnotra.store.Music;

public final class HistoryEntityInfo implements e.a.e_2<HistoryEntity> {

	public static final e.a.i.a_2<HistoryEntity>
		CURSOR_FACTORY = new HistoryEntityCursor.Factory();

	public static final HistoryEntityIdGetter ID_GETTER = new HistoryEntityIdGetter();

	public final static class HistoryEntityIdGetter
		implements e.a.i.b_2 {
		/**
		 * Reads the id field directly. A non-HistoryEntity argument throws ClassCastException.
		 */
		@Override
		public long a(Object object) {
			HistoryEntity entity = (HistoryEntity) object;
			return entity.id;
		}
	}

	/**
	 * Must stay above ID, TIMESTAMP, MUSIC_ID and MUSIC_RELATION. Static fields initialize in
	 * order, so placing it below would hand them null.
	 */
	public static final HistoryEntityInfo INSTANCE = new HistoryEntityInfo();

	/**
	 * The first numbers 0, 1, 2 equal each property's position in PROPERTIES, and the second
	 * numbers run 1, 2, 3.
	 */
	public static final e.a.h_2<HistoryEntity> ID = new e.a.h_2<HistoryEntity>(INSTANCE, 0, 1, long.class, "id", true, "id");

	public static final e.a.h_2<HistoryEntity> TIMESTAMP = new e.a.h_2<HistoryEntity>(INSTANCE, 1, 2, long.class, "timestamp");

	public static final e.a.h_2<HistoryEntity> MUSIC_ID = new e.a.h_2<HistoryEntity>(INSTANCE, 2, 3, long.class, "musicId", false, true, "musicId", null, null);

	public static final e.a.h_2<HistoryEntity>[] PROPERTIES = new e.a.h_2[]{
		ID,
		TIMESTAMP,
		MUSIC_ID,
	};

	/**
	 * Links through MUSIC_ID and reads each entity's own music field.
	 */
	public static final e.a.l.b_2<HistoryEntity, Music> MUSIC_RELATION = new e.a.l.b_2
		<HistoryEntity, Music>(INSTANCE, MusicInfo.INSTANCE, MUSIC_ID, new e.a.i.g_2<HistoryEntity>() {
		public ToOne<Music> a(HistoryEntity entity) {
			return entity.music;
		}
	});

	@Override
	public e.a.h_2<HistoryEntity>[] X() {
		return PROPERTIES;
	}

	@Override
	public e.a.i.a_2<HistoryEntity> T() {
		return CURSOR_FACTORY;
	}

	@Override
	public String S() {
		return "HistoryEntity";
	}

	@Override
	public Class<HistoryEntity> Y() {
		return HistoryEntity.class;
	}

	@Override
	public int W() {
		return 4;
	}

	@Override
	public e.a.i.b_2<HistoryEntity> U() {
		return ID_GETTER;
	}

	@Override
	public String V() {
		return "HistoryEntity";
	}

}
