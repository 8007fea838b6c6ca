/*
 * Binds the layout to two view models: PlayerViewModel supplies the title text and whether it is
 * shown, and NavigationViewModel supplies the keep-screen-on icon, sleep timer text and
 * visibility, the play mode icon and the equalizer launcher. Setter calls and LiveData changes set
 * bits in mDirtyFlags and schedule a rebind; executeBindings clears the bits, re-reads and
 * re-registers only the affected sources in observation slots 0 to 5, then updates the views. The
 * play mode and keep-screen-on buttons share this class as their click callback, told apart in
 * onItemClick by positions 1 and 2.
 */
package app.databinding.setting;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.PlayMode;
import app.player.service.viewmodel.PlayerViewModel;
import app.ui.listener.PositionClickListener;
import app.ui.player.navigation.NavigationViewModel;
import app.ui.player.navigation.PlayModeTransformer;

import org.pelnotra.service.AppPlayerService;
import org.talroro.PlayerClient;
import org.talroro.ui.equalizer.EqualizerActivity;

public class PlayerOptionsBinding extends PlayerControlsBinding implements PositionClickListener.ItemClickCallback {
    /**
     * Views mapped by id fill slots 6 to 8 of the binding array, after the six tagged views in
     * slots 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAlbumIcon, 6);
        sViewsWithIds.put(R.id.btnSleepTimer, 7);
        sViewsWithIds.put(R.id.btnOptionMenu, 8);
    }

    /**
     * Created lazily once a NavigationViewModel is bound and then reused; its value is repointed
     * at each new model.
     */
    public EqualizerClickListener equalizerClickHandler;
    /**
     * Bits: 0x1 title, 0x2 keep-screen-on icon, 0x4 sleep timer visibility, 0x8 sleep timer text,
     * 0x10 playing, 0x20 play mode icon (one per observation slot 0 to 5), 0x40 new
     * PlayerViewModel, 0x80 new NavigationViewModel, 0x100 full pass with listener setup.
     */
    public long mDirtyFlags = -1L;
    /**
     * Position 1 in onItemClick: cycle the play mode.
     */
    public final View.OnClickListener playModeClickListener;
    /**
     * Position 2 in onItemClick: toggle keep screen on.
     */
    public final View.OnClickListener keepScreenClickListener;
    public final LinearLayout rootLayout;

    public PlayerOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: six tagged views plus the three mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PlayerOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, so each array index is cast to the field
        // it fills; for example, slot 4 becomes btnEqualizer and slot 1 becomes tvSleepTimer.
        super(bindingComponent, root, 6,
                (ImageButton) bindings[4],
                (ImageButton) bindings[5],
                (ImageButton) bindings[8],
                (ImageButton) bindings[2],
                (ImageButton) bindings[7],
                (ImageView) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[3]);
        // Clears the binding tags that mapBindings used to locate the tagged views.
        this.btnEqualizer.setTag(null);
        this.btnKeepScreenOn.setTag(null);
        this.btnPlayMode.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSleepTimer.setTag(null);
        this.tvTitle.setTag(null);
        // Registers this binding on the root so it can be retrieved from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.playModeClickListener = new PositionClickListener(this, 1);
        this.keepScreenClickListener = new PositionClickListener(this, 2);
        synchronized (this) {
            // The first pass runs with 0x100 only, which enters both model blocks (0x151 and
            // 0x1ae) and installs the button listeners; null models leave every view at its
            // default.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 5 and 7 map to the navigation and player models; any other id returns false
        // with no side effects.
        if (variableId == 5) {
            setNavigationViewModel((NavigationViewModel) variable);
        } else if (variableId == 7) {
            setPlayerViewModel((PlayerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNavigationViewModel(NavigationViewModel NavigationViewModel) {
        this.mNavigationViewModel = NavigationViewModel;
        synchronized (this) {
            // 0x80 is in every navigation mask (0x182, 0x184, 0x188, 0x180, 0x1a0) but in neither
            // player mask, so swapping this model leaves the title alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPlayerViewModel(PlayerViewModel PlayerViewModel) {
        this.mPlayerViewModel = PlayerViewModel;
        synchronized (this) {
            // 0x40 appears only in the player masks 0x141 and 0x150, so a new PlayerViewModel
            // refreshes just the title text and its visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Dispatches by observation slot; the slot numbers match the updateLiveDataRegistration calls
     * in executeBindings, and a true return schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlayerViewModelTitle((LiveData) object, fieldId);
            case 1:
                return onChangeNavigationViewModelKeepScreenOnIconRes((LiveData) object, fieldId);
            case 2:
                return onChangeNavigationViewModelSleepTimerVisibility((MutableLiveData) object, fieldId);
            case 3:
                return onChangeNavigationViewModelSleepTimer((LiveData) object, fieldId);
            case 4:
                return onChangePlayerViewModelPlaying((LiveData) object, fieldId);
            case 5:
                return onChangeNavigationViewModelPlayModeIconRes((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerViewModelTitle(LiveData PlayerViewModelTitle, int fieldId) {
        // Each handler below sets the single bit for its slot when the whole value changed
        // (fieldId 0); here 0x1 limits the next pass to tvTitle's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationViewModelKeepScreenOnIconRes(LiveData NavigationViewModelKeepScreenOnIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2: keep-screen-on icon only.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationViewModelSleepTimerVisibility(MutableLiveData NavigationViewModelSleepTimerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4: sleep timer visibility only.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationViewModelSleepTimer(LiveData NavigationViewModelSleepTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x8: sleep timer text only.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModelPlaying(LiveData PlayerViewModelPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10: title visibility only.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationViewModelPlayModeIconRes(LiveData NavigationViewModelPlayModeIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20: play mode icon only.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock means bits set by a change during this pass
        // schedule a new pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerViewModelTitle = null;
        java.lang.Boolean playerViewModelPlayingValue = null;
        int playerViewModelPlayingViewVISIBLEViewGONE = 0;
        PlayerViewModel playerViewModel = mPlayerViewModel;
        java.lang.Integer navigationViewModelKeepScreenOnIconResGetValue = null;
        int navigationViewModelKeepScreenOnIconRes = 0;
        NavigationViewModel navigationViewModel = mNavigationViewModel;
        int navigationViewModelSleepTimerVisibilityViewGONEViewVISIBLE = 0;
        java.lang.String navigationViewModelSleepTimer = null;
        EqualizerClickListener navigationViewModelOnShowEqualizer = null;
        int navigationViewModelPlayModeIconRes = 0;
        LiveData playerViewModelPlaying = null;
        LiveData<java.lang.String> playerViewModelTitle1 = null;
        LiveData navigationViewModelKeepScreenOnIconRes1 = null;
        LiveData navigationViewModelSleepTimerVisibility = null;
        LiveData navigationViewModelSleepTimer1 = null;
        LiveData navigationViewModelPlayModeIconRes1 = null;
        java.lang.Integer navigationViewModelSleepTimerVisibilityGetValue = null;
        java.lang.Integer navigationViewModelPlayModeIconResGetValue = null;

        // 0x151 gathers the player-side bits: a new PlayerViewModel, its title or playing
        // LiveData, or a full pass.
        if ((dirtyFlags & 0x151L) != 0) {


            if ((dirtyFlags & 0x141L) != 0) {

                    if (playerViewModel != null) {
                        // read playerViewModel.title
                        playerViewModelTitle1 = playerViewModel.getTitle();
                    }
                // Slot 0 now watches the current model's title, or nothing when the model is null,
                // in which case the text is cleared.
                updateLiveDataRegistration(0, playerViewModelTitle1);


                    if (playerViewModelTitle1 != null) {
                        playerViewModelTitle = playerViewModelTitle1.getValue();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (playerViewModel != null) {
                        if (!playerViewModel.initialized) {
                            throw new IllegalStateException("PlayerViewModel not initialized yet.");
                        }
                        // read playerViewModel.playing
                        playerViewModelPlaying = playerViewModel.playing;
                    }
                // Slot 4 watches playing, so the title shows and hides with playback.
                updateLiveDataRegistration(4, playerViewModelPlaying);


                    if (playerViewModelPlaying != null) {
                        playerViewModelPlayingValue = (java.lang.Boolean) playerViewModelPlaying.getValue();
                    }


                    // a missing value counts as false
                    boolean playerViewModelPlayingValueInt = false;
                    if (playerViewModelPlayingValue != null) {
                        playerViewModelPlayingValueInt = playerViewModelPlayingValue;
                    }
                if((dirtyFlags & 0x150L) != 0) {
                    if(playerViewModelPlayingValueInt) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // Example: playing true gives VISIBLE; false or no value gives GONE, so
                    // tvTitle is shown only during playback.
                    playerViewModelPlayingViewVISIBLEViewGONE = playerViewModelPlayingValueInt ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // 0x1ae gathers the navigation-side bits: a new NavigationViewModel, any of its four
        // observed LiveData, or a full pass.
        if ((dirtyFlags & 0x1aeL) != 0) {


            if ((dirtyFlags & 0x182L) != 0) {

                    if (navigationViewModel != null) {
                        // read navigationViewModel.keepScreenOnIcon
                        navigationViewModelKeepScreenOnIconRes1 = navigationViewModel.keepScreenOnIcon;
                    }
                updateLiveDataRegistration(1, navigationViewModelKeepScreenOnIconRes1);


                    if (navigationViewModelKeepScreenOnIconRes1 != null) {
                        navigationViewModelKeepScreenOnIconResGetValue = (java.lang.Integer) navigationViewModelKeepScreenOnIconRes1.getValue();
                    }


                    // A null icon value unboxes to 0, and setImageResource(0) leaves the button
                    // without an image.
                    navigationViewModelKeepScreenOnIconRes = ViewDataBinding.safeUnbox(navigationViewModelKeepScreenOnIconResGetValue);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (navigationViewModel != null) {
                        // read navigationViewModel.sleepTimerVisibility
                        navigationViewModelSleepTimerVisibility = navigationViewModel.sleepTimerVisibility;
                    }
                updateLiveDataRegistration(2, navigationViewModelSleepTimerVisibility);


                    if (navigationViewModelSleepTimerVisibility != null) {
                        navigationViewModelSleepTimerVisibilityGetValue = (java.lang.Integer) navigationViewModelSleepTimerVisibility.getValue();
                    }


                    // The stored Integer is used directly as a View visibility constant; a null
                    // value unboxes to 0, which is View.VISIBLE.
                    navigationViewModelSleepTimerVisibilityViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(navigationViewModelSleepTimerVisibilityGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (navigationViewModel != null) {
                        // read navigationViewModel.sleepTimerText
                        navigationViewModelSleepTimer1 = navigationViewModel.sleepTimerText;
                    }
                // Slot 3 watches the sleep timer text shown in tvSleepTimer.
                updateLiveDataRegistration(3, navigationViewModelSleepTimer1);


                    if (navigationViewModelSleepTimer1 != null) {
                        navigationViewModelSleepTimer = (java.lang.String) navigationViewModelSleepTimer1.getValue();
                    }
            }
            // Without a model the listener stays null, and the 0x180 branch below clears the
            // equalizer click handler.
            if ((dirtyFlags & 0x180L) != 0 && navigationViewModel != null) {
                // reuse the equalizer listener for the current navigationViewModel
                navigationViewModelOnShowEqualizer = equalizerClickHandler;
                if (navigationViewModelOnShowEqualizer == null) {
                    navigationViewModelOnShowEqualizer = new EqualizerClickListener();
                    equalizerClickHandler = navigationViewModelOnShowEqualizer;
                }
                navigationViewModelOnShowEqualizer.value = navigationViewModel;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (navigationViewModel != null) {
                        if (!navigationViewModel.initialized) {
                            throw new IllegalStateException("NavigationViewModel not init yet.");
                        }
                        // The play mode icon comes from the navigation model's own
                        // playerViewModel, not from mPlayerViewModel, so both of those models must
                        // be initialized.
                        PlayerViewModel navigationViewModelPlayerViewModel = navigationViewModel.playerViewModel;
                        if (!navigationViewModelPlayerViewModel.initialized) {
                            throw new IllegalStateException("PlayerViewModel not initialized yet.");
                        }
                        // map the player's play mode to its icon
                        navigationViewModelPlayModeIconRes1 = Transformations.map(navigationViewModelPlayerViewModel.playMode, PlayModeTransformer.INSTANCE);
                    }
                // Each pass through this branch builds a new mapped LiveData;
                // updateLiveDataRegistration moves slot 5 over to it, so later play mode changes
                // arrive as case 5 in onFieldChange.
                updateLiveDataRegistration(5, navigationViewModelPlayModeIconRes1);


                    if (navigationViewModelPlayModeIconRes1 != null) {
                        navigationViewModelPlayModeIconResGetValue = (java.lang.Integer) navigationViewModelPlayModeIconRes1.getValue();
                    }


                    navigationViewModelPlayModeIconRes = ViewDataBinding.safeUnbox(navigationViewModelPlayModeIconResGetValue);
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.btnEqualizer.setOnClickListener(navigationViewModelOnShowEqualizer);
        }
        // Only a full pass (construction or invalidateAll) attaches the two position listeners;
        // they read mNavigationViewModel at click time, so model swaps need no new listener.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnKeepScreenOn.setOnClickListener(keepScreenClickListener);
            this.btnPlayMode.setOnClickListener(playModeClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.btnKeepScreenOn.setImageResource(navigationViewModelKeepScreenOnIconRes);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.btnPlayMode.setImageResource(navigationViewModelPlayModeIconRes);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.tvSleepTimer, navigationViewModelSleepTimer);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.tvSleepTimer.setVisibility(navigationViewModelSleepTimerVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, playerViewModelTitle);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.tvTitle.setVisibility(playerViewModelPlayingViewVISIBLEViewGONE);
        }
    }

    /**
     * Position 1 cycles the play mode, position 2 toggles keep screen on, and any other position
     * is ignored; nothing happens without a NavigationViewModel.
     */
    @Override
    public final void onItemClick(int position, View view) {
        if (position != 1) {
            if (position == 2) {
                // toggle navigationViewModel.keepScreenOn and its icon
                NavigationViewModel navigationViewModel = mNavigationViewModel;
                if (navigationViewModel != null) {
                    MutableLiveData<java.lang.Integer> keepScreenOnIcon;
                    int keepScreenOnIconRes;
                    // keepScreenOn must already hold a value here, since it is unboxed directly.
                    if (navigationViewModel.keepScreenOn.getValue().booleanValue()) {
                        navigationViewModel.keepScreenOn.setValue(Boolean.FALSE);
                        keepScreenOnIcon = navigationViewModel.keepScreenOnIcon;
                        keepScreenOnIconRes = R.drawable.ic_keep_screen_on_false;
                    } else {
                        navigationViewModel.keepScreenOn.setValue(Boolean.TRUE);
                        keepScreenOnIcon = navigationViewModel.keepScreenOnIcon;
                        keepScreenOnIconRes = R.drawable.ic_keep_screen_on_true;
                    }
                    // Updating the icon LiveData together with the flag fires slot 1 when it is
                    // the observed instance, so the next pass swaps btnKeepScreenOn's image.
                    keepScreenOnIcon.setValue(keepScreenOnIconRes);
                }
            }
        } else {
            // switch the player to the next play mode
            NavigationViewModel navigationViewModel = mNavigationViewModel;
            // An uninitialized model is skipped silently here, while the bind path throws for it.
            if (navigationViewModel != null && navigationViewModel.initialized) {
                PlayerClient client = navigationViewModel.playerViewModel.getPlayerClient();
                // The next mode is chosen from the current mode's ordinal in the client's player
                // state, not from the bound LiveData.
                int ordinal = client.playerState.playMode.ordinal();
                PlayMode nextPlayMode;
                // Cycle: ordinal 0 goes to LOOP, 1 to SHUFFLE and 2 to PLAYLIST_LOOP; any higher
                // ordinal returns without calling setPlayMode.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            return;
                        }
                        nextPlayMode = PlayMode.PLAYLIST_LOOP;
                    } else {
                        nextPlayMode = PlayMode.SHUFFLE;
                    }
                } else {
                    nextPlayMode = PlayMode.LOOP;
                }
                client.setPlayMode(nextPlayMode);
            }
        }
    }
    /**
     * Starts EqualizerActivity and passes the service class under the PLAYER_SERVICE extra; value
     * is set to the navigation model bound on the last pass.
     */
    public static class EqualizerClickListener implements android.view.View.OnClickListener{
        public NavigationViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            Context context = arg0.getContext();
            Intent intent = new Intent(context, EqualizerActivity.class);
            // A Class is Serializable, so this call resolves to the Serializable overload of
            // putExtra.
            intent.putExtra("PLAYER_SERVICE", AppPlayerService.class);
            context.startActivity(intent);
        }
    }
}
