package app.browser.artist;

import b.l.q;
import b.l.y;

import java.util.Collections;
import java.util.List;

public class ArtistBrowserViewModel extends y {
    public e.b.k.b_2 disposable;
    /**
     * Starts with an empty list, so readers get a list rather than null before the names arrive.
     */
    public final q<List<String>> artists =
            new q<>(Collections.emptyList());

    public ArtistBrowserViewModel() {
        // The names are loaded once, when the view model is built. The subscription is kept so it
        // can be ended later.
        disposable = e.b.e_2.a(ArtistNamesLoader.INSTANCE)
                .h(e.b.p.a_2.b)
                .b(e.b.j.a.a_2.a())
                .e(artists::j, e.b.n.b.a_2.d);
    }

    @Override
    public void a() {
        if (disposable != null && !disposable.g()) {
            disposable.d();
        }
    }
}
