package app.history;

import app.store.AppStore;

public final class ClearHistoryTask implements e.b.h_2 {
    public static final ClearHistoryTask instance = new ClearHistoryTask();

    @Override
    public void a(e.b.f_2 emitter) {
        AppStore store = AppStore.getInstance();
        // Clears all stored history under the same AppStore lock used by loads and deletes.
        synchronized (store) {
            store.ensureOpen();
            store.historyBox.h().z().C();
        }
    }
}
