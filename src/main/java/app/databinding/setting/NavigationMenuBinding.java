/*
 * Binds a navigation menu layout to a PlayerViewModel: the views located by
 * ViewDataBinding.mapBindings are cast into the SettingBinding base fields and this class's own
 * fields, then redrawn in executeBindings according to a bit mask of dirty flags. Bits 0x1 to 0x20
 * mark the six observed LiveData sources (play/pause icon, title text, favorite icon, progress
 * text, progress value, progress maximum), 0x40 marks a new view model and 0x80 a full rebind.
 * onFieldChange and setViewModel set bits, and executeBindings clears the mask under the lock
 * before reading values. Clicks arrive through PositionClickListener callbacks into onItemClick,
 * which dispatches by index to activity launches or player commands.
 */
package app.databinding.setting;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.musicplayer.mp3player.equalizergo.R;

import org.pelnotra.activity.browser.album.AlbumBrowserActivity;
import org.pelnotra.activity.browser.artist.ArtistBrowserActivity;
import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;
import org.pelnotra.activity.favorite.FavoriteActivity;
import org.pelnotra.activity.history.HistoryActivity;
import org.pelnotra.activity.localmusic.LocalMusicActivity;
import org.pelnotra.activity.player.PlayerActivity;
import org.pelnotra.activity.search.SearchActivity;
import org.pelnotra.activity.setting.SettingActivity;
import org.talroro.audio.MusicItem;

import app.ui.listener.PositionClickListener;
import app.player.ui.MusicConverter;
import app.store.AppStore;
import app.navigation.PlayPauseIconMapper;
import app.navigation.PlayerViewModel;

/**
 * Implements ItemClickCallback so the six PositionClickListener instances can route clicks back
 * into onItemClick, each with its fixed index.
 */
public class NavigationMenuBinding extends SettingBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Maps a view id to its slot in the array that mapBindings fills; the divider is located by id
     * and stored at index 17, the last of the 18 slots.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        VIEW_INDEX_MAP.put(R.id.divider, 17);
    }

    public final LinearLayout container;
    public final ImageButton skipPreviousButton;
    public final ImageButton skipNextButton;
    public final ProgressBar progressBar;

    /**
     * Created once in the constructor and attached only on a full rebind; each forwards to
     * onItemClick with its own index (mCallback10 → 6, mCallback8 → 4, mCallback4 → 2, mCallback6
     * → 5, mCallback7 → 3, mCallback9 → 1).
     */
    public final View.OnClickListener mCallback10;


    public final View.OnClickListener mCallback8;


    public final View.OnClickListener mCallback4;


    public final View.OnClickListener mCallback6;


    public final View.OnClickListener mCallback7;


    public final View.OnClickListener mCallback9;


    /**
     * Pending-change bit mask, read and written only inside synchronized(this); it starts with
     * every bit set and the constructor narrows it to 0x80.
     */
    public long mDirtyFlags = -1L;

    /**
     * Opens HistoryActivity through the view model's startActivity; executeBindings assigns
     * viewModel before attaching the listener to a view.
     */
    public static class HistoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            this.viewModel.startActivity(v.getContext(), HistoryActivity.class);
        }

        @Nullable
        public PlayerViewModel viewModel;
    }

    /**
     * Cached across rebinds: executeBindings creates it on first use and then only refreshes its
     * viewModel reference.
     */
    @Nullable
    public NavigationMenuBinding.HistoryClickListener historyListener;

    public static class PlayerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            this.viewModel.startActivity(v.getContext(), PlayerActivity.class);
        }

        @Nullable
        public PlayerViewModel viewModel;
    }

    @Nullable
    public NavigationMenuBinding.PlayerClickListener playerListener;

    public static class MusicListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            this.viewModel.startActivity(v.getContext(), MusicListBrowserActivity.class);
        }

        @Nullable
        public PlayerViewModel viewModel;
    }

    @Nullable
    public NavigationMenuBinding.MusicListClickListener musicListListener;

    public static class LocalMusicClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            this.viewModel.startActivity(v.getContext(), LocalMusicActivity.class);
        }

        @Nullable
        public PlayerViewModel viewModel;
    }

    @Nullable
    public NavigationMenuBinding.LocalMusicClickListener localMusicListener;

    public static class FavoriteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            this.viewModel.startActivity(v.getContext(), FavoriteActivity.class);
        }

        @Nullable
        public PlayerViewModel viewModel;
    }

    @Nullable
    public NavigationMenuBinding.FavoriteClickListener favoriteListener;

    public static class ArtistClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            this.viewModel.startActivity(v.getContext(), ArtistBrowserActivity.class);
        }

        @Nullable
        public PlayerViewModel viewModel;
    }

    @Nullable
    public NavigationMenuBinding.ArtistClickListener artistListener;

    public static class AlbumClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            this.viewModel.startActivity(v.getContext(), AlbumBrowserActivity.class);
        }

        @Nullable
        public PlayerViewModel viewModel;
    }

    @Nullable
    public NavigationMenuBinding.AlbumClickListener albumListener;

    /**
     * mapBindings scans root for 18 bound views, using VIEW_INDEX_MAP for the divider, and the
     * filled array goes to the private constructor.
     */
    public NavigationMenuBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        18,
                        null,
                        VIEW_INDEX_MAP));
    }


    /**
     * Passes 6 as the local field count, matching ids 0 to 5 used by updateLiveDataRegistration
     * and onFieldChange, and casts each array slot to the view type the base class expects.
     */
    private NavigationMenuBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                6,
                (ImageButton) bindings[12],    //backButton
                (ImageButton) bindings[14],    //shareButton
                (ImageButton) bindings[2],     //ratingButton
                (FrameLayout) bindings[17],    //divider
                (LinearLayout) bindings[11],   //themeLayoutOne
                (LinearLayout) bindings[9],    //themeLayoutTwo
                (LinearLayout) bindings[8],    //themeLayoutThree
                (LinearLayout) bindings[10],   //themeLayoutFour
                (LinearLayout) bindings[6],    //feedbackLayout
                (LinearLayout) bindings[7],    //privacyLayout
                (ImageView) bindings[3],       //logoImage
                (LinearLayout) bindings[1],    //playWithOtherAppLayout
                (TextView) bindings[5],        //versionText
                (TextView) bindings[4]         //titleText
        );

        // Clears the tags that mapBindings used to find each view.
        backButton.setTag(null);

        shareButton.setTag(null);

        ratingButton.setTag(null);

        themeLayoutOne.setTag(null);    //album

        themeLayoutTwo.setTag(null);     //artist

        themeLayoutThree.setTag(null);   //favorites

        themeLayoutFour.setTag(null);   //history

        feedbackLayout.setTag(null);

        privacyLayout.setTag(null);

        logoImage.setTag(null);

        // Views the base class does not hold are kept in this class's own fields, taken from slots
        // 0, 13, 15 and 16.
        container = (LinearLayout) bindings[0];
        container.setTag(null);

        skipPreviousButton = (ImageButton) bindings[13];
        skipPreviousButton.setTag(null);

        skipNextButton = (ImageButton) bindings[15];
        skipNextButton.setTag(null);

        progressBar = (ProgressBar) bindings[16];
        progressBar.setTag(null);

        playWithOtherAppLayout.setTag(null);

        versionText.setTag(null);

        titleText.setTag(null);

        // Stores this binding on the root view under the data binding tag so the binding can be
        // looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        this.mCallback10 = new PositionClickListener(this, 6);
        this.mCallback8 = new PositionClickListener(this, 4);
        this.mCallback4 = new PositionClickListener(this, 2);
        this.mCallback6 = new PositionClickListener(this, 5);
        this.mCallback7 = new PositionClickListener(this, 3);
        this.mCallback9 = new PositionClickListener(this, 1);


        // Only the full-rebind bit is set; every mask tested in executeBindings includes 0x80, so
        // the first pass computes all values and attaches every click callback.
        synchronized (this) {
            this.mDirtyFlags = 128;
        }

        requestRebind();
    }

    /**
     * Copies and clears the dirty mask under the lock, computes values only for sections whose
     * bits are set, then writes those values to views; a change that arrives during the pass sets
     * bits in the cleared mask and waits for a later pass.
     */
    @Override
    public void executeBindings() {
        AlbumClickListener albumListener = null;
        CharSequence valueFullscreen = null;
        LiveData valueTheme = null;
        LocalMusicClickListener localMusicListener = null;
        MusicListClickListener musicListListener = null;
        FavoriteClickListener favoriteListener = null;
        HistoryClickListener historyListener = null;
        ArtistClickListener artistListener = null;
        PlayerClickListener playerListener = null;
        int Integer100 = 0;
        int Integer5 = 0;
        int Integer1 = 0;
        int Integer2 = 0;
        LiveData valueProgress = null;
        LiveData<Integer> valueMax = null;
        LiveData valuePlayPause = null;
        LiveData valueRating = null;
        LiveData<String> valueProgressText = null;
        String valueTitle = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;

        }
        PlayerViewModel vm = this.viewModel;
        // 0xff covers all eight bits, so any pending bit enters the value-computing sections.
        if ((0xffL & dirtyFlags) != 0) {

            // 0xc1 = 0x80 | 0x40 | 0x1: a full rebind, a new view model or a play/pause change.
            // Example: a play-state update sets only 0x1, and 0x1 & 0xc1 = 0x1 enters here, while
            // 0x1 & 0xc2 = 0 skips the title section.
            if ((dirtyFlags & 0xc1L) != 0) {
                //region Set PlayerController's play pause icon.


                if (vm != null) {
                    // Reading playerViewModel requires a bound view model; an unbound one aborts
                    // the whole pass with IllegalStateException.
                    if (!vm.isBound)
                        throw new IllegalStateException("NavigationViewModel not init yet.");
                    // Transformations.map builds a new mapped LiveData each time this section
                    // runs, and that new object is the one registered below.
                    valuePlayPause = Transformations.map(vm.playerViewModel.getPlayingState(), PlayPauseIconMapper.INSTANCE);
                }
                // Registers under local field id 0 so its changes come back through onFieldChange
                // case 0; with no view model the value is null and the earlier registration is
                // dropped.
                updateLiveDataRegistration(0, valuePlayPause);
                final Integer Integer5Nullable = valuePlayPause != null ? (Integer) valuePlayPause.getValue() : null;
                // safeUnbox turns a missing value into 0, so shareButton receives resource id 0
                // until the mapped LiveData holds a value.
                Integer5 = ViewDataBinding.safeUnbox(Integer5Nullable);

                //endregion
            }

            // 0xc0 limits listener wiring to a full rebind or a new view model, because LiveData
            // changes do not affect the listeners. With a null view model the locals stay null and
            // the views below get null listeners.
            if ((dirtyFlags & 0xc0L) != 0) {

                // region Set OnClickListener.

                if (vm != null) {

                    // Reuses the cached listener when one exists, so only its viewModel reference
                    // changes on later passes.
                    historyListener = this.historyListener;
                    if (historyListener == null) {
                        historyListener = new HistoryClickListener();
                        this.historyListener = historyListener;
                    }
                    historyListener.viewModel = vm;

                    favoriteListener = this.favoriteListener;
                    if (favoriteListener == null) {
                        favoriteListener = new FavoriteClickListener();
                        this.favoriteListener = favoriteListener;
                    }
                    favoriteListener.viewModel = vm;

                    musicListListener = this.musicListListener;
                    if (musicListListener == null) {
                        musicListListener = new MusicListClickListener();
                        this.musicListListener = musicListListener;
                    }
                    musicListListener.viewModel = vm;

                    playerListener = this.playerListener;
                    if (playerListener == null) {
                        playerListener = new PlayerClickListener();
                        this.playerListener = playerListener;
                    }
                    playerListener.viewModel = vm;

                    artistListener = this.artistListener;
                    if (artistListener == null) {
                        artistListener = new ArtistClickListener();
                        this.artistListener = artistListener;
                    }
                    artistListener.viewModel = vm;

                    albumListener = this.albumListener;
                    if (albumListener == null) {
                        albumListener = new AlbumClickListener();
                        this.albumListener = albumListener;
                    }
                    albumListener.viewModel = vm;

                    localMusicListener = this.localMusicListener;
                    if (localMusicListener == null) {
                        localMusicListener = new LocalMusicClickListener();
                        this.localMusicListener = localMusicListener;
                    }
                    localMusicListener.viewModel = vm;
                }

                //endregion
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                if (vm != null) {
                    if (!vm.isBound)
                        throw new IllegalStateException("NavigationViewModel not init yet.");
                    // titleText comes straight from the view model rather than through
                    // playerViewModel, yet the same bound check guards it.
                    valueTheme = vm.titleText;
                }
                updateLiveDataRegistration(1, valueTheme);
                if (valueTheme != null) {
                    valueFullscreen = (CharSequence) valueTheme.getValue();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {

                if (vm != null) {
                    // This section reads favoriteIcon without the isBound check the other LiveData
                    // sections perform.
                    valueRating = vm.favoriteIcon;
                }
                updateLiveDataRegistration(2, valueRating);
                final Integer valueRatingNullable = valueRating != null ? (Integer) valueRating.getValue() : null;
                // Becomes backButton's image resource below; a null or absent value gives 0.
                Integer100 = ViewDataBinding.safeUnbox(valueRatingNullable);
            }

            if ((dirtyFlags & 0xc8L) != 0) {

                // region Set TextViews.

                if (vm != null) {
                    if (!vm.isBound)
                        throw new IllegalStateException("NavigationViewModel not init yet.");
                    // Registered under id 3, so a change to the progress text sets bit 0x8 and
                    // redraws only titleText.
                    valueProgressText = vm.playerViewModel.getProgressText();
                }
                updateLiveDataRegistration(3, valueProgressText);
                if (valueProgressText != null) {
                    valueTitle = valueProgressText.getValue();
                }

                //endregion
            }

            // 0xd0 = 0x80 | 0x40 | 0x10; progress value and maximum (0xe0) have separate bits, so
            // a progress tick recomputes only the value.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (vm != null) {
                    if (!vm.isBound)
                        throw new IllegalStateException("NavigationViewModel not init yet.");
                    valueProgress = vm.playerViewModel.getProgressValue();
                }
                updateLiveDataRegistration(4, valueProgress);
                final Integer valueProgressNullable = valueProgress != null ? (Integer) valueProgress.getValue() : null;
                Integer1 = ViewDataBinding.safeUnbox(valueProgressNullable);
            }

            if ((dirtyFlags & 0xe0L) != 0) {

                if (vm != null) {
                    if (!vm.isBound)
                        throw new IllegalStateException("NavigationViewModel not init yet.");
                    valueMax = vm.playerViewModel.getProgressMax();
                }
                updateLiveDataRegistration(5, valueMax);
                final Integer valueMaxNullable = valueMax != null ? valueMax.getValue() : null;
                Integer2 = ViewDataBinding.safeUnbox(valueMaxNullable);
            }

        }

        // Only a full rebind attaches the position callbacks; they need no view model at wiring
        // time because onItemClick reads this.viewModel when the click happens.
        if ((dirtyFlags & 0x80L) != 0) {

            {
                // CallBacks.
                {
                    this.backButton.setOnClickListener(this.mCallback7);
                    this.shareButton.setOnClickListener(this.mCallback6);
                    ratingButton.setOnClickListener(mCallback4);
                    skipPreviousButton.setOnClickListener(mCallback8);
                    skipNextButton.setOnClickListener(mCallback10);
                    playWithOtherAppLayout.setOnClickListener(mCallback9);
                }
            }
        }
        // Each apply step uses the same mask as its compute step, so a view is written only when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0xc4L) != 0) {

            {
                {
                    this.backButton.setImageResource(Integer100);
                }
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            {
                {
                    this.shareButton.setImageResource(Integer5);
                }
            }
        }
        // The album, artist, favorites and history layouts, plus the feedback layout, privacy
        // layout and logo, each open a different activity through their cached listener.
        if ((dirtyFlags & 0xc0L) != 0) {

            {
                {
                    themeLayoutOne.setOnClickListener(albumListener);
                    themeLayoutTwo.setOnClickListener(artistListener);
                    themeLayoutThree.setOnClickListener(favoriteListener);
                    themeLayoutFour.setOnClickListener(historyListener);

                    feedbackLayout.setOnClickListener(localMusicListener);
                    privacyLayout.setOnClickListener(musicListListener);
                    logoImage.setOnClickListener(playerListener);

                }
            }
        }
        // Max is applied before progress, so ProgressBar clamps the new progress against the
        // updated range rather than the old one.
        if ((dirtyFlags & 0xe0L) != 0) {

            {
                {
                    progressBar.setMax(Integer2);
                }
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            {
                {
                    progressBar.setProgress(Integer1);
                }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            {
                {
                    // versionText shows the view model's titleText value.
                    TextViewBindingAdapter.setText(this.versionText, valueFullscreen);
                }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            {
                {
                    // titleText shows the player's progress text string.
                    TextViewBindingAdapter.setText(this.titleText, valueTitle);
                }
            }
        }
    }

    /**
     * True while any dirty bit still waits for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than OR-ing into it; since all section masks include 0x80,
            // the next pass recomputes and rewrites every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 3 is the only one accepted; any other id returns false, and a
        // non-PlayerViewModel object fails the cast.
        if (variableId == 3) {
            setViewModel((PlayerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PlayerViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            // Setting 0x40 makes the next pass re-read every LiveData from the new model and
            // rewire the listeners; notifyPropertyChanged(3) tells observers of the binding
            // itself.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration, and id n maps to dirty bit
        // 1 << n (for example 3 → 0x8). Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onChangePlayerModelPlayPauseIcon((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangePlayerModelTitleText((LiveData<CharSequence>) object, fieldId);
            case 2:
                return onChangePlayerModelFavoriteIcon((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangePlayerModelProgressText((LiveData<String>) object, fieldId);
            case 4:
                return onChangePlayerModelProgressValue((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangePlayerModelProgressMax((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlayerModelPlayPauseIcon(LiveData<Integer> object, int fieldId) {
        // fieldId 0 is the value-change notification a LiveData registration delivers; any other
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayerModelTitleText(LiveData<CharSequence> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayerModelFavoriteIcon(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayerModelProgressText(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayerModelProgressValue(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayerModelProgressMax(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    //region SetUpListeners.
    @Override
    public final void onItemClick(int index, View view) {
        // index is the value given to each PositionClickListener in the constructor: 1
        // play-with-other-app layout, 2 rating button, 3 back button, 4 skip previous, 5 share
        // button, 6 skip next.
        switch (index) {
            case 1:
                {
                    PlayerViewModel vm = this.viewModel;
                    boolean hasViewModel = vm != null;
                    if (hasViewModel)
                        SearchActivity.start(view.getContext(), 1, "__local_music");
                }
                break;

            case 2:
                {
                    PlayerViewModel vm = this.viewModel;
                    boolean hasViewModel = vm != null;
                    if (hasViewModel)
                        vm.startActivity(view.getContext(), SettingActivity.class);
                }
                break;

            case 3:
                // Start get player's current played music.
            {
                PlayerViewModel vm = this.viewModel;
                boolean hasViewModel = vm != null;
                if (hasViewModel) {
                    // With an unbound view model this case does nothing, while cases 4 to 6 throw;
                    // a null current item breaks out of the switch before toggleFavorite is
                    // reached.
                    if (vm.isBound) {
                        MusicItem music = (MusicItem) vm.playerViewModel.getMusicLiveData().getValue();
                        if (music == null) break;
                        AppStore.getInstance().toggleFavorite(MusicConverter.toMusic(music));
                    }
                }
            }
            break;
            case 4:
            {
                PlayerViewModel vm = this.viewModel;
                boolean hasViewModel = vm != null;
                if (hasViewModel) {
                    if (!vm.isBound)
                        throw new IllegalStateException("NavigationViewModel not init yet.");
                    vm.playerViewModel.skipToPrevious();
                }
            }
            break;
            // The share button, which displays the play/pause icon, toggles playback here.
            case 5:
            {
                PlayerViewModel vm = this.viewModel;
                boolean hasViewModel = vm != null;
                if (hasViewModel) {
                    if (!vm.isBound)
                        throw new IllegalStateException("NavigationViewModel not init yet.");
                    vm.playerViewModel.playPause();
                }
            }
            break;
            case 6:
            {
                PlayerViewModel vm = this.viewModel;
                boolean hasViewModel = vm != null;
                if (hasViewModel) {
                    if (!vm.isBound)
                        throw new IllegalStateException("NavigationViewModel not init yet.");
                    vm.playerViewModel.skipToNext();
                }
            }
            break;
        }
    }
    //endregion
}
