/*
 * Holds the history screen's list as LiveData. The list starts empty and is filled once
 * LoadHistoryTask finishes on the io scheduler, with the result set on the main thread. The load's
 * Disposable is kept so onCleared can cancel a load that is still running.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.pelnotra.store.HistoryEntity;

public class HistoryViewModel extends ViewModel {
    public final MutableLiveData<List<HistoryEntity>> history = new MutableLiveData<>(Collections.emptyList());
    public Disposable loadDisposable;

    public HistoryViewModel() {
        // The history load starts as soon as the view model is built, and its result goes to
        // history::setValue.
        loadDisposable = Single.create(LoadHistoryTask.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(history::setValue);
    }

    @Override
    public void onCleared() {
        // Disposing also stops a late result from being set on a view model that has been cleared.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }
}
