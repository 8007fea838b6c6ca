package org.pelnotra.store;

import app.store.HistoryEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToOne;

/**
 * One played song with the time it was last played (entity "HistoryEntity").
 */
public class HistoryEntity {
    public long id;
    public long timestamp;
    public ToOne<Music> music = new ToOne<>(this, HistoryEntityInfo.MUSIC_RELATION);

    transient BoxStore __boxStore;

    public HistoryEntity() {
    }

    public Music getMusic() {
        return music.getTarget();
    }
}
