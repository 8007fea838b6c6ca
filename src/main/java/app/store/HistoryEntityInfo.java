/*
 * Describes HistoryEntity to ObjectBox: its three properties, the cursor factory, the id getter
 * and the to-one link from musicId to Music. Queries such as the history lookup in
 * AddHistoryAction filter on MUSIC_ID. Both the entity name and the database name are
 * "HistoryEntity".
 */
package app.store;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;

import io.objectbox.relation.ToOne;

import org.pelnotra.store.HistoryEntity;
import org.pelnotra.store.HistoryEntityCursor;
import org.pelnotra.store.Music;

public final class HistoryEntityInfo implements EntityInfo<HistoryEntity> {

	public static final CursorFactory<HistoryEntity>
		CURSOR_FACTORY = new HistoryEntityCursor.Factory();

	public static final HistoryEntityIdGetter ID_GETTER = new HistoryEntityIdGetter();

	public final static class HistoryEntityIdGetter
		implements IdGetter<HistoryEntity> {
		/**
		 * Reads the id field directly.
		 */
		@Override
		public long getId(HistoryEntity entity) {
			return entity.id;
		}
	}

	/**
	 * INSTANCE must stay above the Property and relation fields: static fields initialize in text
	 * order, so moving it below them would pass null to their constructors.
	 */
	public static final HistoryEntityInfo INSTANCE = new HistoryEntityInfo();

	public static final Property<HistoryEntity> ID = new Property<HistoryEntity>(INSTANCE, 0, 1, long.class, "id", true, "id");

	public static final Property<HistoryEntity> TIMESTAMP = new Property<HistoryEntity>(INSTANCE, 1, 2, long.class, "timestamp");

	public static final Property<HistoryEntity> MUSIC_ID = new Property<HistoryEntity>(INSTANCE, 2, 3, long.class, "musicId", false, true, "musicId", null, null);

	public static final Property<HistoryEntity>[] PROPERTIES = new Property[]{
		ID,
		TIMESTAMP,
		MUSIC_ID,
	};

	/**
	 * Ties MUSIC_ID to the music ToOne field, so the target set on entity.music is stored through
	 * that column.
	 */
	public static final RelationInfo<HistoryEntity, Music> MUSIC_RELATION = new RelationInfo
		<HistoryEntity, Music>(INSTANCE, MusicInfo.INSTANCE, MUSIC_ID, new ToOneGetter<HistoryEntity>() {
		public ToOne<Music> getToOne(HistoryEntity entity) {
			return entity.music;
		}
	});

	@Override
	public Property<HistoryEntity>[] getAllProperties() {
		return PROPERTIES;
	}

	@Override
	public CursorFactory<HistoryEntity> getCursorFactory() {
		return CURSOR_FACTORY;
	}

	@Override
	public String getEntityName() {
		return "HistoryEntity";
	}

	@Override
	public Class<HistoryEntity> getEntityClass() {
		return HistoryEntity.class;
	}

	@Override
	public Property<HistoryEntity> getIdProperty() {
		return ID;
	}

	@Override
	public int getEntityId() {
		return 4;
	}

	@Override
	public IdGetter<HistoryEntity> getIdGetter() {
		return ID_GETTER;
	}

	@Override
	public String getDbName() {
		return "HistoryEntity";
	}

}
