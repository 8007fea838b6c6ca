package app.album;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class AlbumViewModel extends ViewModel {
    /**
     * Starts empty so observers show the placeholder until the first load arrives.
     */
    public final MutableLiveData<List<String>> albumsLiveData = new MutableLiveData<List<String>>(Collections.emptyList());
    public Disposable disposable;

    public AlbumViewModel() {
        // Loads albums once for this view model and passes the result to albumsLiveData.setValue. The
        // handle is kept so onCleared() can dispose it.
        disposable = Single.create(AlbumListLoader.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(albumsLiveData::setValue);

    }

    /**
     * Disposes only when isDisposed() reports it is not already done.
     */
    @Override
    public void onCleared() {
        if(disposable != null) {
            if (!disposable.isDisposed())
                disposable.dispose();
        }
    }

}
