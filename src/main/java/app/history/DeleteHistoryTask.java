/*
 * Deletes the stored history entry whose ID equals the given entity's id; RemoveHistoryListener
 * runs it on the io scheduler.
 */
package app.history;

import io.objectbox.query.QueryBuilder;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.store.AppStore;
import app.store.HistoryEntityInfo;

import org.pelnotra.store.HistoryEntity;

public final class DeleteHistoryTask implements SingleOnSubscribe {
    public final HistoryEntity entity;

    public DeleteHistoryTask(HistoryEntity entity) {
        this.entity = entity;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        HistoryEntity musicEntity = entity;
        AppStore store = AppStore.getInstance();
        // Locking the store instance keeps this open-and-remove sequence from interleaving with
        // the other history tasks that lock the same store.
        synchronized (store) {
            store.ensureOpen();
            QueryBuilder<HistoryEntity> query = store.historyBox.query();
            query.equal(HistoryEntityInfo.ID, musicEntity.id);
            query.build().remove();
        }
    }
}
