/*
 * Reads all stored history entries ordered by timestamp and emits them as one list, unless the
 * subscriber has already disposed.
 */
package app.history;

import io.objectbox.query.QueryBuilder;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

import app.store.AppStore;
import app.store.HistoryEntityInfo;

import org.pelnotra.store.HistoryEntity;

public final class LoadHistoryTask implements SingleOnSubscribe<List<HistoryEntity>> {
    public static final LoadHistoryTask instance = new LoadHistoryTask();

    @Override
    public void subscribe(SingleEmitter<List<HistoryEntity>> emitter) {
        List<HistoryEntity> history;
        AppStore store = AppStore.getInstance();
        // The lock covers only opening and querying the store; the emission happens after it is
        // released.
        synchronized (store) {
            store.ensureOpen();
            QueryBuilder<HistoryEntity> builder = store.historyBox.query();
            // ObjectBox orders ascending unless told otherwise, so the oldest entry comes first.
            builder.order(HistoryEntityInfo.TIMESTAMP);
            history = builder.build().find();
        }
        if (!emitter.isDisposed()) emitter.onSuccess(history);
    }
}
