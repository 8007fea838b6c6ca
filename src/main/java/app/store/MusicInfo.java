/*
 * Describes the Music entity to the ObjectBox store: its name, numeric entity id, class and eight
 * persisted fields as Property descriptors. The store creates cursors through CURSOR_FACTORY and
 * reads each object's key through ID_EXTRACTOR, while queries refer to the static Property
 * constants. Every property points back to INSTANCE, so the order in which the static fields are
 * declared matters.
 */
package app.store;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.pelnotra.store.Music;
import org.pelnotra.store.MusicCursor;

/**
 * MusicInfo.java
 * <p>
 * Class specifying meta description of data type 'org.pelnotra.store.Music'.
 */
public final class MusicInfo implements EntityInfo<Music> {

    public static final CursorFactory<Music> CURSOR_FACTORY = new MusicCursor.Factory();

    public static final MusicIdExtractor ID_EXTRACTOR = new MusicIdExtractor();

    /**
     * INSTANCE is declared before the Property constants because each one passes it to its
     * constructor; declared later, it would still be null while they are built.
     */
    public static final MusicInfo INSTANCE = new MusicInfo();

    /**
     * Arguments are ordinal, property id, Java type and name; the trailing true and "id" mark this
     * field as the primary key.
     */
    public static final Property<Music> ID = new Property<>(INSTANCE
            , 0, 1, long.class, "id", true,
            "id");

    public static final Property<Music> TITLE = new Property<>(INSTANCE 
            , 1, 2, String.class, "title");

    public static final Property<Music> ARTIST = new Property<>(INSTANCE 
            , 2, 3, String.class, "artist");

    public static final Property<Music> ALBUM = new Property<>(INSTANCE 
            , 3, 4, String.class, "album");

    public static final Property<Music> URI = new Property<>(INSTANCE 
            , 4, 5, String.class, "uri");

    public static final Property<Music> ICON_URI = new Property<>(INSTANCE 
            , 5, 6, String.class, "iconUri");

    public static final Property<Music> DURATION = new Property<>(INSTANCE
            , 6, 7, int.class, "duration");

    public static final Property<Music> ADD_TIME = new Property<>(INSTANCE
            , 7, 8, long.class, "addTime");

    /**
     * Array positions equal each property's ordinal, 0 through 7.
     */
    public static final Property<Music>[] PROPERTIES = new Property[]{
            ID,
            TITLE,
            ARTIST,
            ALBUM,
            URI,
            ICON_URI,
            DURATION,
            ADD_TIME
    };

    @Override
    public String getEntityName() {
        return "Music";
    }

    @Override
    
    public CursorFactory<Music> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    
    public IdGetter<Music> getIdGetter() {
        return ID_EXTRACTOR;
    }

    @Override
    public String getDbName() {
        return "Music";
    }

    @Override
    public int getEntityId() {
        // Numeric entity id; MusicListEntityInfo uses 3 for its own entity and names this one as a
        // relation target.
        return 1;
    }

    @Override
    
    public Property<Music>[] getAllProperties() {
        return PROPERTIES;
    }

    @Override
    public Class<Music> getEntityClass() {
        return Music.class;
    }

    @Override
    public Property<Music> getIdProperty() {
        return ID;
    }

    public static final class MusicIdExtractor implements IdGetter<Music> {

        @Override
        public long getId(Music object) {
            // Reads the id field directly, so a null object throws NullPointerException.
            return object.id;
        }
    }
}
