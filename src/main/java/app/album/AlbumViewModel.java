package app.album;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import e.b.e_2;

import java.util.Collections;
import java.util.List;

public class AlbumViewModel extends ViewModel {
    /**
     * Starts empty so observers show the placeholder until the first load arrives.
     */
    public final MutableLiveData<List<String>> albumsLiveData = new MutableLiveData<List<String>>(Collections.emptyList());
    public e.b.k.b_2 disposable;

    public AlbumViewModel() {
        // Loads albums once for this view model and passes the result to albumsLiveData.j. The
        // handle is kept so a() can dispose it.
        disposable = e_2.a(AlbumListLoader.INSTANCE).h(e.b.p.a_2.b).b(e.b.j.a.a_2.a()).e(albumsLiveData::j, e.b.n.b.a_2.d);

    }

    /**
     * Disposes only when g() reports it is not already done.
     */
    @Override
    public void a() {
        if(disposable != null) {
            if (!disposable.g())
                disposable.d();
        }
    }

}
