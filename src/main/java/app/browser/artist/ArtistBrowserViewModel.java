/*
 * Holds the artist name list as LiveData, starting empty. On construction it runs
 * ArtistNamesLoader once on the IO scheduler and posts the result on the main thread with
 * setValue. onCleared disposes the subscription, so a load still running when the ViewModel is
 * discarded is not delivered.
 */
package app.browser.artist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class ArtistBrowserViewModel extends ViewModel {
    public Disposable disposable;
    public final MutableLiveData<List<String>> artists =
            new MutableLiveData<>(Collections.emptyList());

    public ArtistBrowserViewModel() {
        disposable = Single.create(ArtistNamesLoader.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(artists::setValue);
    }

    @Override
    public void onCleared() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
