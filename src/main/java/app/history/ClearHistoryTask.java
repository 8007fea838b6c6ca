/*
 * Deletes every stored history entry by removing the results of an unfiltered query, holding the
 * store's lock and making sure the store is open first.
 */
package app.history;

import app.store.AppStore;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ClearHistoryTask implements SingleOnSubscribe {
    public static final ClearHistoryTask instance = new ClearHistoryTask();

    @Override
    public void subscribe(SingleEmitter emitter) {
        AppStore store = AppStore.getInstance();
        synchronized (store) {
            store.ensureOpen();
            store.historyBox.query().build().remove();
        }
    }
}
