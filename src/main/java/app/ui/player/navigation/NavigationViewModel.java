/*
 * Derives player-screen LiveData from a PlayerViewModel and the AppStore. ProgressUpdater observes
 * the sleep-timer values and the playing item forever and listens for store changes, rebuilding
 * the countdown text and the favourite icon. The two formatting observers turn second counts into
 * time text. onCleared undoes these registrations only when initialized is set.
 */
package app.ui.player.navigation;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.PlayerStatus;
import app.player.service.viewmodel.PlayerViewModel;
import app.store.AppStore;

import org.talroro.audio.MusicItem;

/**
 * Player-screen state beside the player-state view model: favourite icon, keep-screen-on, sleep
 * timer text and the duration/position texts. PlayerActivity sets playerViewModel, then starts
 * progressUpdater once.
 */
public class NavigationViewModel extends ViewModel {
    /**
     * While false, onCleared removes no observer and does not stop progressUpdater.
     */
    public boolean initialized;
    public boolean startByPendingIntent;
    /**
     * Must be set before PlaybackState or ProgressUpdater is used, since both read it on every
     * call.
     */
    public PlayerViewModel playerViewModel;

    public final MutableLiveData<Boolean> keepScreenOn = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> keepScreenOnIcon = new MutableLiveData<>(R.drawable.ic_keep_screen_on_false);
    public final MutableLiveData<Integer> sleepTimerVisibility = new MutableLiveData<>(View.GONE);
    public final MutableLiveData<String> sleepTimerText = new MutableLiveData<>("");
    public final MutableLiveData<Integer> favoriteIcon = new MutableLiveData<>(R.drawable.ic_favorite_false);
    public final MutableLiveData<String> durationText = new MutableLiveData<>("00:00");
    public final MutableLiveData<String> progressText = new MutableLiveData<>("00:00");

    public final PlaybackState playbackState = new PlaybackState();
    public final ProgressUpdater progressUpdater = new ProgressUpdater();
    /**
     * onCleared removes it from playerViewModel.getDuration(), and removes progressObserver from
     * getPlayProgress() the same way.
     */
    public final Observer<Integer> durationObserver = seconds -> durationText.setValue(PlayerViewModel.formatTime(seconds));
    public final Observer<Integer> progressObserver = seconds -> progressText.setValue(PlayerViewModel.formatTime(seconds));

    @Override
    protected void onCleared() {
        if (initialized) {
            playerViewModel.getDuration().removeObserver(durationObserver);
            playerViewModel.getPlayProgress().removeObserver(progressObserver);
            progressUpdater.stop();
        }
    }

    /** Sources of the centre play/pause icon and of the current song. */
    public class PlaybackState {
        public LiveData<PlayerStatus> getPlaybackState() {
            return playerViewModel.playbackState;
        }

        public LiveData<MusicItem> getCurrentItem() {
            return playerViewModel.playingMusicItem;
        }
    }

    /** Keeps the sleep-timer text and the favourite icon in step with the player and the store. */
    public class ProgressUpdater implements AppStore.ChangeListener {
        /**
         * One observer serves all three sleep-timer values, because any change needs the whole
         * text rebuilt from all of them.
         */
        final Observer<Object> timerObserver = value -> updateSleepTimer();
        final Observer<MusicItem> itemObserver = item -> onChange();

        public void start() {
            // observeForever calls the observer at once when the LiveData already holds a value,
            // so the text and the icon are filled right after start.
            playerViewModel.sleepTimerStarted.observeForever(timerObserver);
            playerViewModel.timeToStop.observeForever(timerObserver);
            playerViewModel.sleepTimerProgress.observeForever(timerObserver);
            playerViewModel.playingMusicItem.observeForever(itemObserver);
            // addChangeListener ignores a listener that is already added.
            AppStore.getInstance().addChangeListener(this);
        }

        void stop() {
            playerViewModel.sleepTimerStarted.removeObserver(timerObserver);
            playerViewModel.timeToStop.removeObserver(timerObserver);
            playerViewModel.sleepTimerProgress.removeObserver(timerObserver);
            playerViewModel.playingMusicItem.removeObserver(itemObserver);
            AppStore.getInstance().removeChangeListener(this);
        }

        void updateSleepTimer() {
            // A null started value counts as not started.
            boolean started = Boolean.TRUE.equals(playerViewModel.sleepTimerStarted.getValue());
            sleepTimerVisibility.setValue(started ? View.VISIBLE : View.GONE);
            Integer toStop = playerViewModel.timeToStop.getValue();
            Integer progress = playerViewModel.sleepTimerProgress.getValue();
            // Remaining time is timeToStop minus the elapsed seconds, with nulls taken as 0.
            // Example: a 600 s timeout with 125 s elapsed gives formatTime(475).
            sleepTimerText.setValue(started ? PlayerViewModel.formatTime((toStop == null ? 0 : toStop) - (progress == null ? 0 : progress)) : "");
        }

        @Override
        public void onChange() {
            MusicItem item = playerViewModel.playingMusicItem.getValue();
            // musicId is parsed as a store id, so a non-numeric id throws NumberFormatException.
            // isFavorite creates the favourites list when it is missing and throws if the store
            // was never opened.
            boolean favorite = item != null && AppStore.getInstance().isFavorite(Long.parseLong(item.musicId));
            favoriteIcon.postValue(favorite ? R.drawable.ic_favorite_true : R.drawable.ic_favorite_false);
        }
    }
}
