/*
 * Holds a named list of music items together with a start position, an editable flag and an extra
 * Bundle.
 */
package org.talroro.playlist;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.talroro.audio.MusicItem;

/**
 * A named queue of music items and the position to start at.
 */
public class Playlist {
    public final String name;
    public final List<MusicItem> items;
    public int position;
    public final boolean editable;
    public final Bundle extra;

    public Playlist(String name, List<MusicItem> items, int position, boolean editable, Bundle extra) {
        this.name = name;
        // The list is copied, so later changes to the caller's list don't reach the playlist; a
        // null list throws here.
        this.items = new ArrayList<>(items);
        this.position = position;
        this.editable = editable;
        this.extra = extra;
    }

    public int size() {
        return items.size();
    }

    public MusicItem get(int index) {
        return items.get(index);
    }
}
