/*
 * Scans MediaStore audio into a playlist named by the fragment arguments. All state lives in
 * ScannerViewModel, scoped to this fragment, so a re-created view reattaches to the same progress
 * and result, and the started flag launches the scan only once. MediaStoreHelper.scanAudio maps
 * each cursor row with toMusic and reports through MusicItemListener. storeScanned then runs
 * ScanTask on the io scheduler, ScannerResultConsumer on the main thread and addToMusicList back
 * on io, and posts the count to addedCount. Until that count arrives, the dialog cannot be
 * cancelled and close is disabled.
 */
package org.pelnotra.dialog;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.musicplayer.mp3player.equalizergo.R;

import app.store.AppStore;
import app.store.FavoritePlaylist;
import app.ui.dialog.MusicItemListener;
import app.ui.dialog.ScanTask;
import app.ui.dialog.ScannerResultConsumer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import media.helper.MediaStoreHelper;

import org.pelnotra.store.Music;

/**
 * Scans the device's songs: each is stored once (by uri), the songs not yet in the list are added
 * to it, and the count of added songs is shown.
 */
public class ScannerDialog extends AppCompatDialogFragment {
    /**
     * Argument key for the target playlist name.
     */
    private static final String MUSIC_LIST_NAME = "MUSIC_LIST_NAME";

    public static ScannerDialog newInstance(String musicListName) {
        ScannerDialog dialog = new ScannerDialog();
        Bundle args = new Bundle();
        args.putString(MUSIC_LIST_NAME, musicListName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scanner, container, false);
        TextView progressView = view.findViewById(R.id.tvScanProgress);
        View closeButton = view.findViewById(R.id.btnScanClose);
        closeButton.setOnClickListener(v -> dismiss());
        setCancelable(false);

        ScannerViewModel viewModel = new ViewModelProvider(this).get(ScannerViewModel.class);
        viewModel.progress.observe(getViewLifecycleOwner(), count ->
                progressView.setText(getString(R.string.scan_progress, count)));
        // LiveData hands its current value to a new observer, so a re-created view with a finished
        // scan turns close and cancel back on.
        viewModel.addedCount.observe(getViewLifecycleOwner(), count -> {
            progressView.setText(getString(R.string.scan_result, count));
            closeButton.setEnabled(true);
            setCancelable(true);
        });
        closeButton.setEnabled(viewModel.addedCount.getValue() != null);
        if (!viewModel.started) {
            viewModel.started = true;
            // A missing argument falls back to "__local_music", the local music list.
            viewModel.musicListName = requireArguments().getString(MUSIC_LIST_NAME, "__local_music");
            MediaStoreHelper.scanAudio(requireContext().getContentResolver(), ScannerDialog::toMusic,
                    new MusicItemListener(viewModel));
        }
        return view;
    }

    static Music toMusic(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
        // The content uri is built from the row's _ID and used for both uri fields of Music.
        String uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
        // DATE_ADDED is in seconds; multiplying by 1000 gives milliseconds, so 1500 becomes
        // 1500000.
        return new Music(0, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)),
                uri, uri,
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)) * 1000);
    }

    public static class ScannerViewModel extends ViewModel {
        public List<Music> scannedMusicList = Collections.emptyList();
        public final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
        /**
         * Starts without a value; null means the scan has not finished, which keeps close
         * disabled.
         */
        public final MutableLiveData<Integer> addedCount = new MutableLiveData<>();
        public String musicListName = "__local_music";
        /**
         * Survives view re-creation, so a rotated dialog does not scan again.
         */
        public boolean started;
        public Disposable disposable;

        /** Stores the scanned songs, then adds those not yet in the list to it. */
        public void storeScanned(List<Music> musics) {
            // Each observeOn moves the next step to another thread: ScanTask on io, the consumer
            // on the main thread, the list update on io and the count on the main thread.
            disposable = Single.create(new ScanTask(this, musics))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(new ScannerResultConsumer(this))
                    .observeOn(Schedulers.io())
                    .map(result -> addToMusicList())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> addedCount.setValue((Integer) count));
        }

        private int addToMusicList() {
            AppStore store = AppStore.getInstance();
            synchronized (store) {
                // The reserved name "__local_music" goes to the local music list; any other name
                // is looked up among the playlists.
                FavoritePlaylist list = "__local_music".equals(musicListName)
                        ? store.getLocalMusicList() : store.getPlaylist(musicListName);
                list.getMusics().addAll(scannedMusicList);
                store.updatePlaylist(list);
            }
            // The reported count is the size of scannedMusicList as read by this call.
            return scannedMusicList.size();
        }

        @Override
        protected void onCleared() {
            // Runs when the fragment is finished for good, not on a view rebuild, so a rotation
            // does not stop the scan.
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}
