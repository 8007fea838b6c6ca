package app.store;

import org.pelnotra.store.Music;
import org.pelnotra.store.MusicListEntity;
import org.pelnotra.store.MusicListEntityCursor;
import org.pelnotra.store.converter.SortOrderConverter;

/**
 * MusicListEntityInfo.java
 * <p>
 * Class specifying meta description of data type 'org.pelnotra.store.MusicListEntity'.
 */
public final class MusicListEntityInfo implements e.a.e_2<MusicListEntity> {

    public static final e.a.i.a_2<MusicListEntity> CURSOR_FACTORY = new MusicListEntityCursor.a_2();

    public static final MusicListEntityIdExtractor ID_EXTRACTOR = new MusicListEntityIdExtractor();

    /**
     * INSTANCE must stay above every property below. Static fields initialise in textual order, so
     * moving it down would hand null to each property constructor.
     */
    public static final MusicListEntityInfo INSTANCE = new MusicListEntityInfo();

    public static final e.a.h_2<MusicListEntity> ID = new e.a.h_2<>(INSTANCE
            , 0, 1, long.class, "id", true,
            "id");

    public static final e.a.h_2<MusicListEntity> NAME = new e.a.h_2<>(INSTANCE 
            , 1, 2, String.class, "name");

    public static final e.a.h_2<MusicListEntity> SIZE = new e.a.h_2<>(INSTANCE
            , 2, 5, int.class, "size");

    /**
     * The int column is declared together with SortOrderConverter and FavoritePlaylist.SortOrder,
     * so changing that enum type means changing the converter with it.
     */
    public static final e.a.h_2<MusicListEntity> SORT_ORDER = new e.a.h_2<>(INSTANCE 
            , 3, 6, int.class, "sortOrder", false,
            "sortOrder", SortOrderConverter.class, FavoritePlaylist.SortOrder.class);

    public static final e.a.h_2<MusicListEntity> ORDER_BYTES = new e.a.h_2<>(INSTANCE 
            , 4, 4, byte[].class, "orderBytes");

    /**
     * Entries follow each property's first number, 0 to 4. The second numbers (1, 2, 5, 6, 4) do
     * not follow position, so leave them as they are when reordering.
     */
    public static final e.a.h_2<MusicListEntity>[] PROPERTIES = new e.a.h_2[]{
            ID,
            NAME,
            SIZE,
            SORT_ORDER,
            ORDER_BYTES
    };

    /**
     * Reading MusicInfo.INSTANCE here runs MusicInfo's static initialisation first if it has not
     * yet happened.
     */
    public static final e.a.l.b_2<MusicListEntity, Music> MUSIC_RELATION = new e.a.l.b_2<>(INSTANCE,
            MusicInfo.INSTANCE,
            new e.a.i.f_2<MusicListEntity>() {
            },
            2);

    @Override
    public String S() {
        return "MusicListEntity";
    }

    @Override
    
    public e.a.i.a_2<MusicListEntity> T() {
        return CURSOR_FACTORY;
    }

    @Override
    
    public e.a.i.b_2<MusicListEntity> U() {
        return ID_EXTRACTOR;
    }

    @Override
    public String V() {
        return "MusicListEntity";
    }

    @Override
    public int W() {
        return 3;
    }

    @Override
    
    public e.a.h_2<MusicListEntity>[] X() {
        return PROPERTIES;
    }

    @Override
    public Class<MusicListEntity> Y() {
        return MusicListEntity.class;
    }

    public static final class MusicListEntityIdExtractor implements e.a.i.b_2 {

        @Override
        public long a(Object object) {
            // The cast is unchecked, so any object other than a MusicListEntity throws
            // ClassCastException.
            return ((MusicListEntity)object).id;
        }
    }
}
