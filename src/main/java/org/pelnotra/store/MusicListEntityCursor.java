/*
 * Writes MusicListEntity rows in one native call, then applies any pending changes to the songs
 * relation. The sort order is stored through SortOrderConverter as its ordinal, and orderBytes is
 * stored as a raw byte array. The id and store are set on the entity before the relation is
 * written, so the relation can refer to the saved list.
 */
package org.pelnotra.store;

import app.store.FavoritePlaylist;
import app.store.MusicListEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import org.pelnotra.store.converter.SortOrderConverter;

/**
 * Writes a MusicListEntity by the model's property ids, then its songs relation.
 */
public final class MusicListEntityCursor extends Cursor<MusicListEntity> {

    public static final class Factory implements CursorFactory<MusicListEntity> {
        @Override
        public Cursor<MusicListEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MusicListEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final int __ID_name = MusicListEntityInfo.NAME.id;
    private static final int __ID_size = MusicListEntityInfo.SIZE.id;
    private static final int __ID_sortOrder = MusicListEntityInfo.SORT_ORDER.id;
    private static final int __ID_orderBytes = MusicListEntityInfo.ORDER_BYTES.id;

    /**
     * One converter per cursor, reused by every put.
     */
    private final SortOrderConverter sortOrderConverter = new SortOrderConverter();

    public MusicListEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MusicListEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(MusicListEntity entity) {
        return MusicListEntityInfo.ID_EXTRACTOR.getId(entity);
    }

    @Override
    public long put(MusicListEntity entity) {
        String name = entity.name;
        // A null name, order array or sort order gets property id 0, so that property is skipped.
        int __id2 = name != null ? __ID_name : 0;
        byte[] orderBytes = entity.orderBytes;
        int __id4 = orderBytes != null ? __ID_orderBytes : 0;
        FavoritePlaylist.SortOrder sortOrder = entity.sortOrder;
        int __id6 = sortOrder != null ? __ID_sortOrder : 0;

        // For example, a null sortOrder gives __id6 0 and value 0, so nothing is stored and the
        // converter is not called. Otherwise the converter's ordinal is written. size is always
        // written.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, name, 0, null,
                0, null, __id4, orderBytes,
                0, 0, 0, 0,
                0, 0, __ID_size, entity.size,
                __id6, __id6 != 0 ? sortOrderConverter.convertToDatabaseValue(sortOrder) : 0, 0, 0,
                0, 0, 0, 0);
        // The id must be assigned before the relation is applied, because relation links need the
        // list's id.
        entity.id = __assignedId;
        entity.__boxStore = boxStoreForEntities;
        // Writes any pending adds and removes of musicElements in the same transaction, reading
        // Music boxes through the store set just above.
        checkApplyToManyToDb(entity.musicElements, Music.class);
        return __assignedId;
    }
}
