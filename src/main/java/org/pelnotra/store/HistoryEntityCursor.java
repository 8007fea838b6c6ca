/*
 * Writes HistoryEntity rows into ObjectBox. Factory lets the store create one cursor per
 * transaction. Before writing, put first saves a song that is not yet stored through a temporary
 * Music cursor, so the row can hold a real song id. It then writes the timestamp and song id in a
 * single call and copies the assigned id and the store back onto the entity.
 */
package org.pelnotra.store;

import app.store.HistoryEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes a HistoryEntity: its time and the id of its song, putting a song that has no id first.
 */
public final class HistoryEntityCursor extends Cursor<HistoryEntity> {

    public static final class Factory implements CursorFactory<HistoryEntity> {
        @Override
        public Cursor<HistoryEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HistoryEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Property ids come from the generated model info once per class load.
     */
    private static final int __ID_timestamp = HistoryEntityInfo.TIMESTAMP.id;
    private static final int __ID_musicId = HistoryEntityInfo.MUSIC_ID.id;

    public HistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistoryEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(HistoryEntity entity) {
        return HistoryEntityInfo.ID_GETTER.getId(entity);
    }

    @Override
    public long put(HistoryEntity entity) {
        ToOne<Music> music = entity.music;
        // The relation reports a song target that still has to be stored; without storing it
        // first, getTargetId would have no id to write.
        if (music != null && music.internalRequiresPutTarget()) {
            Cursor<Music> targetCursor = getRelationTargetCursor(Music.class);
            try {
                music.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally, so the relation cursor is released even if storing the song
                // throws.
                targetCursor.close();
            }
        }
        // FIRST and COMPLETE together write the whole entity in one native call. An entity.id of 0
        // inserts a new row, and the trailing zero pairs fill the unused slots.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __ID_timestamp, entity.timestamp, __ID_musicId, entity.music.getTargetId(),
                0, 0, 0, 0);
        entity.id = __assignedId;
        // Gives the entity its store, so the ToOne can load its song later.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }
}
