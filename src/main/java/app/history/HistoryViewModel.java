package app.history;

import b.l.q;
import b.l.y;

import java.util.Collections;
import java.util.List;

import org.pelnotra.store.HistoryEntity;

public class HistoryViewModel extends y {
    /**
     * Starts as an empty list, so the first value observers get is empty rather than null.
     */
    public final q<List<HistoryEntity>> history = new q<>(Collections.emptyList());
    public e.b.k.b_2 loadDisposable;

    public HistoryViewModel() {
        // The history load starts as soon as the view model is built, and its result goes to
        // history::j.
        loadDisposable = e.b.e_2.a(LoadHistoryTask.instance)
                .h(e.b.p.a_2.b)
                .b(e.b.j.a.a_2.a())
                .e(history::j, e.b.n.b.a_2.d);
    }

    @Override
    public void a() {
        if (loadDisposable != null && !loadDisposable.g()) {
            loadDisposable.d();
        }
    }
}
