/*
 * Describes the MusicListEntity entity to ObjectBox: a named list with a size, a sort order and a
 * byte array field, plus a to-many link to Music entities. Its Property constants feed queries and
 * the PROPERTIES array, and MUSIC_RELATION exposes the linked songs through the entity's
 * musicElements list. The cursor factory and id extractor serve the store's reads and writes. As
 * in MusicInfo, INSTANCE precedes every constant that passes it to a constructor.
 */
package app.store;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToManyGetter;

import java.util.List;

import org.pelnotra.store.Music;
import org.pelnotra.store.MusicListEntity;
import org.pelnotra.store.MusicListEntityCursor;
import org.pelnotra.store.converter.SortOrderConverter;

/**
 * MusicListEntityInfo.java
 * <p>
 * Class specifying meta description of data type 'org.pelnotra.store.MusicListEntity'.
 */
public final class MusicListEntityInfo implements EntityInfo<MusicListEntity> {

    public static final CursorFactory<MusicListEntity> CURSOR_FACTORY = new MusicListEntityCursor.Factory();

    public static final MusicListEntityIdExtractor ID_EXTRACTOR = new MusicListEntityIdExtractor();

    public static final MusicListEntityInfo INSTANCE = new MusicListEntityInfo();

    public static final Property<MusicListEntity> ID = new Property<>(INSTANCE
            , 0, 1, long.class, "id", true,
            "id");

    public static final Property<MusicListEntity> NAME = new Property<>(INSTANCE 
            , 1, 2, String.class, "name");

    /**
     * Ordinal and property id differ here: ordinal 2 follows the position in PROPERTIES, while the
     * property id is 5. Likewise SORT_ORDER is ordinal 3 with id 6 and ORDER_BYTES ordinal 4 with
     * id 4.
     */
    public static final Property<MusicListEntity> SIZE = new Property<>(INSTANCE
            , 2, 5, int.class, "size");

    /**
     * The Java field holds a FavoritePlaylist.SortOrder, which SortOrderConverter turns into the
     * int that is stored; false means this is not the id property.
     */
    public static final Property<MusicListEntity> SORT_ORDER = new Property<>(INSTANCE 
            , 3, 6, int.class, "sortOrder", false,
            "sortOrder", SortOrderConverter.class, FavoritePlaylist.SortOrder.class);

    public static final Property<MusicListEntity> ORDER_BYTES = new Property<>(INSTANCE 
            , 4, 4, byte[].class, "orderBytes");

    public static final Property<MusicListEntity>[] PROPERTIES = new Property[]{
            ID,
            NAME,
            SIZE,
            SORT_ORDER,
            ORDER_BYTES
    };

    /**
     * To-many relation from a list to its Music entries; the getter hands the store the entity's
     * musicElements list, and the trailing 2 is the relation id.
     */
    public static final RelationInfo<MusicListEntity, Music> MUSIC_RELATION = new RelationInfo<>(INSTANCE,
            MusicInfo.INSTANCE,
            new ToManyGetter<MusicListEntity>() {
                @Override
                public List<Music> getToMany(MusicListEntity entity) {
                    return entity.musicElements;
                }
            },
            2);

    @Override
    public String getEntityName() {
        return "MusicListEntity";
    }

    @Override
    
    public CursorFactory<MusicListEntity> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    
    public IdGetter<MusicListEntity> getIdGetter() {
        return ID_EXTRACTOR;
    }

    @Override
    public String getDbName() {
        return "MusicListEntity";
    }

    @Override
    public int getEntityId() {
        // This entity's numeric id, distinct from the 1 used by Music.
        return 3;
    }

    @Override
    
    public Property<MusicListEntity>[] getAllProperties() {
        return PROPERTIES;
    }

    @Override
    public Class<MusicListEntity> getEntityClass() {
        return MusicListEntity.class;
    }

    @Override
    public Property<MusicListEntity> getIdProperty() {
        return ID;
    }

    public static final class MusicListEntityIdExtractor implements IdGetter<MusicListEntity> {

        @Override
        public long getId(MusicListEntity object) {
            // Reads the id field directly; a null object throws NullPointerException.
            return object.id;
        }
    }
}
