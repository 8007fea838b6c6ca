/*
 * Process-wide singleton that holds the multi-choice screen's song list, playlist name, saved list
 * state and position. getInstance is synchronized, so concurrent first calls share one lazily
 * created instance.
 */
package app.multichoice;

import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import org.pelnotra.store.Music;

public class MultiChoiceState {
    public static MultiChoiceState instance;
    public List<Music> musics = Collections.emptyList();
    public String playlistName = "";
    public Parcelable listState;
    public boolean restored;
    public boolean pendingRefresh;
    public int savedPosition;

    public static synchronized MultiChoiceState getInstance() {
        if (instance == null) {
            instance = new MultiChoiceState();
        }
        return instance;
    }
}
