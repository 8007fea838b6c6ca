package app.store;

import org.pelnotra.store.Music;
import org.pelnotra.store.MusicCursor;

/**
 * MusicInfo.java
 * <p>
 * Class specifying meta description of data type 'org.pelnotra.store.Music'.
 */
public final class MusicInfo implements e.a.e_2<Music> {

    public static final e.a.i.a_2<Music> CURSOR_FACTORY = new MusicCursor.a_2();

    public static final MusicIdExtractor ID_EXTRACTOR = new MusicIdExtractor();

    /**
     * INSTANCE precedes the properties because they read it during static initialisation. Placed
     * below them, it would still be null when they are built.
     */
    public static final MusicInfo INSTANCE = new MusicInfo();

    public static final e.a.h_2<Music> ID = new e.a.h_2<>(INSTANCE
            , 0, 1, long.class, "id", true,
            "id");

    public static final e.a.h_2<Music> TITLE = new e.a.h_2<>(INSTANCE 
            , 1, 2, String.class, "title");

    public static final e.a.h_2<Music> ARTIST = new e.a.h_2<>(INSTANCE 
            , 2, 3, String.class, "artist");

    public static final e.a.h_2<Music> ALBUM = new e.a.h_2<>(INSTANCE 
            , 3, 4, String.class, "album");

    public static final e.a.h_2<Music> URI = new e.a.h_2<>(INSTANCE 
            , 4, 5, String.class, "uri");

    public static final e.a.h_2<Music> ICON_URI = new e.a.h_2<>(INSTANCE 
            , 5, 6, String.class, "iconUri");

    public static final e.a.h_2<Music> DURATION = new e.a.h_2<>(INSTANCE
            , 6, 7, int.class, "duration");

    public static final e.a.h_2<Music> ADD_TIME = new e.a.h_2<>(INSTANCE
            , 7, 8, long.class, "addTime");

    /**
     * Array position equals each property's first number, 0 to 7. Here the second numbers run 1 to
     * 8 in step with it.
     */
    public static final e.a.h_2<Music>[] PROPERTIES = new e.a.h_2[]{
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
    public String S() {
        return "Music";
    }

    @Override
    
    public e.a.i.a_2<Music> T() {
        return CURSOR_FACTORY;
    }

    @Override
    
    public e.a.i.b_2<Music> U() {
        return ID_EXTRACTOR;
    }

    @Override
    public String V() {
        return "Music";
    }

    @Override
    public int W() {
        return 1;
    }

    @Override
    
    public e.a.h_2<Music>[] X() {
        return PROPERTIES;
    }

    @Override
    public Class<Music> Y() {
        return Music.class;
    }

    public static final class MusicIdExtractor implements e.a.i.b_2 {

        @Override
        public long a(Object object) {
            // The cast is unchecked, so anything that is not a Music throws ClassCastException.
            return ((Music)object).id;
        }
    }
}
