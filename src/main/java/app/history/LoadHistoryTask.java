package app.history;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import app.store.AppStore;
import app.store.HistoryEntityInfo;

import org.pelnotra.store.HistoryEntity;

public final class LoadHistoryTask implements e.b.h_2 {
    public static final LoadHistoryTask instance = new LoadHistoryTask();

    @Override
    public void a(e.b.f_2 emitter) {
        List<HistoryEntity> history;
        AppStore store = AppStore.getInstance();
        // Same lock as delete and clear, so a load cannot overlap them.
        synchronized (store) {
            store.ensureOpen();
            QueryBuilder<HistoryEntity> builder = store.historyBox.h();
            // Rows come back ordered by TIMESTAMP.
            builder.G(HistoryEntityInfo.TIMESTAMP);
            history = builder.z().B();
        }
        // The result goes out after the lock is released, so subscribers never run while holding
        // the store.
        e.b.n.e.b.a_2.a_3 createEmitter = (e.b.n.e.b.a_2.a_3) emitter;
        if (!createEmitter.g()) createEmitter.b(history);
    }
}
