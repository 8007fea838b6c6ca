/*
 * Keeps a player screen in step with a NavigationViewModel (mViewModel) and a PlayerViewModel
 * (mPlayerState). Setters and onFieldChange set bits in dirtyFlags under the lock and request a
 * rebind. executeBindings takes and clears the flags, rereads only the sources whose bits are set,
 * registers each LiveData at a fixed local field index, and pushes the values into the icons, seek
 * bar and texts. Button clicks go through PositionClickListener into onItemClick by source id, and
 * seek bar moves flow back through progressCallback and PlayerRefA.
 */
package app.databinding.setting;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.viewmodel.ArtistTextFunction;
import app.player.viewmodel.FavoriteTextFunction;
import app.player.service.viewmodel.PlayerViewModel;
import app.ui.listener.PositionClickListener;
import app.player.ui.MusicConverter;
import app.store.AppStore;
import app.ui.player.navigation.NavigationViewModel;
import app.ui.viewmodel.navigation.RepeatIconFunction;

import me.relex.circleindicator.CircleIndicator;

import org.talroro.audio.MusicItem;

public class PlayerBinding extends PlayerPagerBinding
        implements PositionClickListener.ItemClickCallback {

    /**
     * Views found by id rather than by layout tag, placed at binding indices 10 and 11;
     * mapBindings fills indices 0 to 9 from the tagged views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.indicator, 10);
        viewIdMap.put(R.id.viewPager, 11);
    }

    /**
     * Each wraps this binding with a source id, so a click reaches onItemClick; they are created
     * once in the constructor and attached on the first-bind pass.
     */
    public final View.OnClickListener playClickListener;
    public final View.OnClickListener nextClickListener;
    public final View.OnClickListener prevClickListener;
    public final View.OnClickListener toggleClickListener;

    // Views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageButton prevButton;
    public final android.widget.ImageButton nextButton;
    public final android.widget.SeekBar seekBar;

    /**
     * Copies the seek bar's progress into mPlayerState's progress MutableLiveData whenever the bar
     * changes; with no view model or no progress data the value is dropped.
     */
    public InverseBindingListener progressCallback;
    /**
     * Cached across passes so each 0x600 pass reuses the same objects and only points them at the
     * current mPlayerState.
     */
    public PlayerRefA seekRefA;
    public PlayerRefB seekRefB;

    /**
     * Written under the lock once construction is done; executeBindings() and hasPendingBindings()
     * read it only under the lock.
     */
    public long dirtyFlags;

    //region Constructor
    public PlayerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 12 views, indexed by layout tag or,
        // for the two ids in viewIdMap, by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of LiveData slots, matching the local field indices 0 to 7 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8,
                (android.widget.ImageButton) bindings[6],
                (android.widget.ImageButton) bindings[8],
                (me.relex.circleindicator.CircleIndicator) bindings[10],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (androidx.viewpager.widget.ViewPager) bindings[11]);

        progressCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                int progress = seekBar.getProgress();
                PlayerViewModel vm = PlayerBinding.this.mPlayerState;
                // mPlayerState is read at change time, so a view model set after construction
                // still receives the progress.
                if (vm != null) {
                    MutableLiveData<Integer> progressData = vm.getProgress();
                    if (progressData != null) {
                        progressData.setValue(progress);
                    }
                }
            }
        };
        // Overwritten with 0x400 under the lock at the end of the constructor.
        dirtyFlags = -1L;

        // Each view found through its layout tag has that tag cleared once it is held in a field.
        playPauseButton.setTag(null);

        repeatButton.setTag(null);

        android.widget.LinearLayout rootView = (android.widget.LinearLayout) bindings[0];
        rootView.setTag(null);
        rootLayout = rootView;

        seekBar = (SeekBar) bindings[4];
        seekBar.setTag(null);
        albumText.setTag(null);
        artistText.setTag(null);
        favoriteText.setTag(null);
        historyText.setTag(null);

        ImageButton prevBtn = (android.widget.ImageButton) bindings[7];
        prevButton = prevBtn;
        prevButton.setTag(null);

        ImageButton nextBtn = (android.widget.ImageButton) bindings[9];
        nextButton = nextBtn;
        nextButton.setTag(null);

        // Stores this binding on the root under the data-binding id, which is how
        // DataBindingUtil.getBinding finds it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // The source ids lead into onItemClick: 1 toggles the favourite, 2 goes to previous, 3
        // plays or pauses and 4 goes to next. Which button fires which id is decided where
        // executeBindings() attaches them.
        toggleClickListener = new PositionClickListener(this, 1);
        playClickListener = new PositionClickListener(this, 3);
        nextClickListener = new PositionClickListener(this, 4);
        prevClickListener = new PositionClickListener(this, 2);

        synchronized (this) {
            // Only the first-bind bit is set. Every mask in executeBindings() includes 0x400, so the
            // next pass attaches the click listeners and reads every source.
            dirtyFlags = 0x400L;
        }
        // Schedules the first executeBindings() rather than running it here.
        requestRebind();
    }
    //endregion

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case does nothing when its view model is null. Case 1 also needs
        // mViewModel.initialized and a current item; it converts the MusicItem with MusicConverter
        // and toggles it as a favourite in the AppStore singleton. Unknown ids are ignored.
        switch (sourceId) {
            case 1:
                if (mViewModel != null && mViewModel.initialized) {
                    MusicItem musicItem = (MusicItem) mViewModel.playbackState.getCurrentItem().getValue();
                    if (musicItem != null) {
                        AppStore.getInstance().toggleFavorite(MusicConverter.toMusic(musicItem));
                    }
                }
                break;
            case 2:
                if (mPlayerState != null) {
                    mPlayerState.onPreviousClick();
                }
                break;
            case 3:
                if (mPlayerState != null) {
                    mPlayerState.onPlayPauseClick();
                }
                break;
            case 4:
                if (mPlayerState != null) {
                    mPlayerState.onNextClick();
                }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits 0x1 to 0x80 are the LiveData sources at local fields 0 to 7 (repeat icon,
            // artist, favoriteIcon, duration, history, album, progress, favourite title), 0x100 a
            // new mViewModel, 0x200 a new mPlayerState and 0x400 first bind or invalidateAll.
            // Taking and clearing them in one locked step means a change arriving mid-pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Defaults stay 0 or null when a branch is skipped, but each value is written to its view
        // only under the same mask it was read under, so a skipped source never pushes its
        // default.
        int playPauseState = 0;
        int repeatDrawableResId = 0;
        String subtitle = null;
        int progressValue = 0;
        int seekMax = 0;
        String favoriteValue = null;
        PlayerRefA refA = null;
        PlayerRefB refB = null;
        String historyValue = null;
        String artistValue = null;

        // 0x505 is 0x400 | 0x100 | 0x4 | 0x1, the sources that come from mViewModel. Example:
        // setViewModel alone leaves 0x100, which enters here and both inner blocks, while 0x100 &
        // 0x6fa is 0, so no player source is reread.
        if ((dirtyFlags & 0x505L) != 0L) {
            if ((dirtyFlags & 0x501L) != 0L) {
                LiveData<Integer> repeatState = null;
                if (mViewModel != null) {
                    if (!mViewModel.initialized) {
                        // Here a set but uninitialized mViewModel stops the pass with this
                        // exception; a null one yields a null source and icon 0.
                        throw new IllegalStateException("NavigationViewModel not init yet.");
                    }
                    // A new mapped LiveData is built each time this block runs; registering it at
                    // slot 0 routes its changes back as bit 0x1.
                    repeatState = Transformations.map(mViewModel.playbackState.getPlaybackState(), RepeatIconFunction.INSTANCE);
                }
                updateLiveDataRegistration(0, repeatState);
                // safeUnbox turns a null value into 0, so setImageResource later gets 0.
                repeatDrawableResId = safeUnbox(repeatState != null ? repeatState.getValue() : null);
            }
            if ((dirtyFlags & 0x504L) != 0L) {
                LiveData<Integer> playState = null;
                if (mViewModel != null) {
                    // favoriteIcon, registered at slot 2, drives playPauseButton's image through
                    // bit 0x4.
                    playState = mViewModel.favoriteIcon;
                }
                updateLiveDataRegistration(2, playState);
                playPauseState = safeUnbox(playState != null ? playState.getValue() : null);
            }
        }

        // 0x6fa is 0x400 | 0x200 plus the six player bits 0x2, 0x8, 0x10, 0x20, 0x40 and 0x80.
        // Example: a duration change sets 0x8 through onFieldChange case 3; 0x8 & 0x6fa is
        // non-zero, only the 0x608 test below passes, and only setMax runs.
        if ((dirtyFlags & 0x6faL) != 0L) {
            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData<String> artistTitle = null;
                if (mPlayerState != null) {
                    if (!mPlayerState.initialized) {
                        throw new IllegalStateException("PlayerViewModel not initialized yet.");
                    }
                    // Built fresh from durationSource on each pass that reaches here, then
                    // registered at slot 1.
                    artistTitle = Transformations.map(mPlayerState.durationSource, new ArtistTextFunction(mPlayerState));
                }
                updateLiveDataRegistration(1, artistTitle);
                artistValue = artistTitle != null ? artistTitle.getValue() : null;
            }
            // Runs only on first bind or a new mPlayerState; with a null mPlayerState, refA and
            // refB stay null.
            if ((dirtyFlags & 0x600L) != 0L && mPlayerState != null) {
                refB = seekRefB;
                if (refB == null) {
                    refB = new PlayerRefB();
                    seekRefB = refB;
                }
                refB.viewModel = mPlayerState;

                refA = seekRefA;
                if (refA == null) {
                    refA = new PlayerRefA();
                    seekRefA = refA;
                }
                refA.viewModel = mPlayerState;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                LiveData<Integer> duration = mPlayerState != null ? mPlayerState.getDuration() : null;
                updateLiveDataRegistration(3, duration);
                seekMax = safeUnbox(duration != null ? duration.getValue() : null);
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData<String> historyTitle = null;
                if (mPlayerState != null) {
                    historyTitle = mPlayerState.getHistoryTitle();
                }
                updateLiveDataRegistration(4, historyTitle);
                historyValue = historyTitle != null ? historyTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                LiveData<String> albumTitle = null;
                if (mPlayerState != null) {
                    albumTitle = mPlayerState.getAlbumTitle();
                }
                updateLiveDataRegistration(5, albumTitle);
                subtitle = albumTitle != null ? albumTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                LiveData<Integer> volume = null;
                if (mPlayerState != null) {
                    // Registered at slot 6; progressCallback writes through the same getProgress()
                    // call on the view model.
                    volume = mPlayerState.getProgress();
                }
                updateLiveDataRegistration(6, volume);
                progressValue = safeUnbox(volume != null ? volume.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData<String> favoriteTitle = null;
                if (mPlayerState != null) {
                    if (!mPlayerState.initialized) {
                        throw new IllegalStateException("PlayerViewModel not initialized yet.");
                    }
                    favoriteTitle = Transformations.map(mPlayerState.progressSource, new FavoriteTextFunction(mPlayerState));
                }
                updateLiveDataRegistration(7, favoriteTitle);
                favoriteValue = favoriteTitle != null ? favoriteTitle.getValue() : null;
            }
        }

        // Only on the first pass after construction or invalidateAll: playPauseButton fires id 1
        // (favourite toggle), repeatButton id 3 (play or pause), prevButton id 2 and nextButton id
        // 4.
        if ((dirtyFlags & 0x400L) != 0L) {
            playPauseButton.setOnClickListener(toggleClickListener);
            repeatButton.setOnClickListener(playClickListener);
            prevButton.setOnClickListener(prevClickListener);
            nextButton.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            playPauseButton.setImageResource(playPauseState);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            repeatButton.setImageResource(repeatDrawableResId);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            seekBar.setMax(seekMax);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            // Skips the write when the bar already shows the value, as when the change came from
            // the bar itself through progressCallback.
            if (progressValue != seekBar.getProgress()) {
                seekBar.setProgress(progressValue);
            }
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            InverseBindingListener propertyChanged = progressCallback;
            // This branch needs progressCallback to be null, which happens only if that public
            // field is reassigned, and no player state to fill the refs.
            if (refB == null && refA == null && propertyChanged == null) {
                seekBar.setOnSeekBarChangeListener(null);
            } else {
                // The adapter combines the start-tracking, stop-tracking and inverse callbacks
                // into one listener on the bar; the progress-changed slot is null.
                SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, refB, refA, null,
                        propertyChanged);
            }
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            TextViewBindingAdapter.setText(albumText, subtitle);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(artistText, artistValue);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            TextViewBindingAdapter.setText(favoriteText, favoriteValue);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            TextViewBindingAdapter.setText(historyText, historyValue);
        }
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        // Each case marks bit 1 << fieldIndex (slot 3 gives 8) when the LiveData registered at
        // that slot changed; other field ids and unknown slots return false. A true result lets
        // ViewDataBinding schedule the rebind, so no requestRebind is needed here.
        switch (fieldIndex) {
            case 0:
                LiveData<Integer> imageState = (LiveData<Integer>) field;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 1;
                }
                return true;
            case 1:
                LiveData<String> title = (LiveData<String>) field;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 2;
                }
                return true;
            case 2:
                LiveData<Integer> playState = (LiveData<Integer>) field;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 4;
                }
                return true;
            case 3:
                LiveData<Integer> duration = (LiveData<Integer>) field;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 8;
                }
                return true;
            case 4:
                LiveData<String> historyTitle = (LiveData<String>) field;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 16;
                }
                return true;
            case 5:
                LiveData<String> albumTitle = (LiveData<String>) field;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 32;
                }
                return true;
            case 6:
                MutableLiveData<Integer> volume = (MutableLiveData<Integer>) field;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 64;
                }
                return true;
            case 7:
                LiveData<String> favoriteTitle = (LiveData<String>) field;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 128;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including a pending first bind, remains.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; since every mask includes 0x400, the next pass
            // rereads all sources and reattaches the listeners.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 6 are the ones the setters pass to notifyPropertyChanged; a value of the wrong
        // type throws ClassCastException, and other ids return false without any change.
        if (variableId == 4) {
            setViewModel((NavigationViewModel) variable);
        } else if (variableId == 6) {
            setPlayerState((PlayerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(NavigationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x100 makes the next executeBindings() reread the play/pause and favourite icons.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setPlayerState(PlayerViewModel viewModel) {
        mPlayerState = viewModel;
        synchronized (this) {
            // 0x200 makes the next executeBindings() reread every playerState source and rebuild the
            // seek listener.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public static class PlayerRefB implements SeekBarBindingAdapter.OnStartTrackingTouch {
        public PlayerViewModel viewModel;

        // Nothing happens until the thumb is released.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
    }

    // Seeks on release; the bar holds seconds, the player takes milliseconds.
    public static class PlayerRefA implements SeekBarBindingAdapter.OnStopTrackingTouch {
        /**
         * Filled from mPlayerState on each 0x600 pass; executeBindings creates this object only
         * when mPlayerState is non-null.
         */
        public PlayerViewModel viewModel;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Example: releasing the thumb at progress 90 seeks to 90000 ms.
            viewModel.getPlayerClient().seekTo(seekBar.getProgress() * 1000);
        }
    }
}
