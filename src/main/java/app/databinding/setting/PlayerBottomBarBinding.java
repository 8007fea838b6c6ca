/*
 * Drives the bottom bar layout from a BottomBarViewModel: the play/pause icon, a progress bar, two
 * text lines and click handling. setItemViewModel or a LiveData change sets a bit in mDirtyFlags
 * and schedules a rebind; executeBindings then snapshots and clears the bits, re-reads only the
 * LiveData sources whose bits are set, re-registers them in observation slots 0 to 4, and pushes
 * the values into the views. A click on the album art starts PlayerActivity, while the button
 * holding playlistClickListener routes through onItemClick to toggle playback. Every read of a
 * non-null model first checks its initialized flag and throws IllegalStateException if it is
 * false.
 */
package app.databinding.setting;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.musicplayer.mp3player.equalizergo.R;

import org.pelnotra.activity.player.PlayerActivity;

import app.ui.listener.PositionClickListener;
import app.ui.bottombar.BottomBarViewModel;
import app.ui.bottombar.PlayPauseIconMapper;

public class PlayerBottomBarBinding extends ItemBaseBinding implements PositionClickListener.ItemClickCallback {
    /**
     * Views found by id rather than by binding tag; slots 6 and 7 come after the tagged views in
     * slots 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messagePanel, 6);
        sViewsWithIds.put(R.id.btnShowPlaylist, 7);
    }

    /**
     * Created lazily on the first pass that has a model and reused afterwards, so the album art
     * keeps one listener instance across model swaps.
     */
    public OpenPlayerClickListener clickHandler;
    /**
     * Bit layout: 0x1 to 0x10 mark the five observed LiveData slots (play icon, position,
     * subtitle, duration, title), 0x20 marks a new itemViewModel, and 0x40 asks for a full pass
     * including listener setup.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout frameContainer;
    public final ProgressBar progressBar;
    /**
     * Forwards clicks to onItemClick with position 1.
     */
    public final View.OnClickListener playlistClickListener;

    public PlayerBottomBarBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: six tagged views (0 to 5) plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PlayerBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 makes ViewDataBinding allocate five LiveData observation slots, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 5,
                (ImageButton) bindings[4],
                (ImageButton) bindings[7],
                (ImageView) bindings[1],
                (LinearLayout) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.backButton.setTag(null);
        this.albumArt.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.playlistClickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            // 0x40 alone makes the first pass install the button listener; with no model yet, each
            // LiveData branch still runs with null sources, so the views start from defaults (icon
            // 0, progress 0, null text).
            mDirtyFlags = 0x40L;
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
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the itemViewModel variable; any other id returns false and is ignored.
        if (variableId == 1) {
            setItemViewModel((BottomBarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItemViewModel(BottomBarViewModel ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings except the listener-only 0x40 check,
            // so a new model refreshes all views and re-registers all five LiveData sources.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called by ViewDataBinding when a registered LiveData emits; localFieldId is the slot given
     * to updateLiveDataRegistration, and a true return makes the framework schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemViewModelPlayIconRes((LiveData) object, fieldId);
            case 1:
                return onChangeItemViewModelPlayerStorePosition((LiveData) object, fieldId);
            case 2:
                return onChangeItemViewModelTitleText((LiveData) object, fieldId);
            case 3:
                return onChangeItemViewModelPlayerStoreDuration((LiveData) object, fieldId);
            case 4:
                return onChangeItemViewModelPlayerStoreTitle((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemViewModelPlayIconRes(LiveData ItemViewModelPlayIconRes, int fieldId) {
        // fieldId 0 means the whole value changed; bit 0x1 limits the next pass to the play icon.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelPlayerStorePosition(LiveData ItemViewModelPlayerStorePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 limits the next pass to the progress position.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelTitleText(LiveData ItemViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 refreshes only the subtitle line.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelPlayerStoreDuration(LiveData ItemViewModelPlayerStoreDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x8 refreshes only the progress bar maximum.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelPlayerStoreTitle(LiveData ItemViewModelPlayerStoreTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x10 refreshes only the title line.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemViewModelPlayIconRes = null;
        BottomBarViewModel itemViewModel = this.itemViewModel;
        java.lang.CharSequence itemViewModelPlayerStoreTitle = null;
        OpenPlayerClickListener itemViewModelOnClick = null;
        int itemViewModelPlayerStorePosition = 0;
        java.lang.String itemViewModelTitleText = null;
        LiveData itemViewModelPlayIconRes1 = null;
        int itemViewModelPlayerStoreDuration = 0;
        int lPlayIconRes = 0;
        java.lang.Integer itemViewModelPlayerStoreDuration1 = null;
        java.lang.Integer itemViewModelPlayerStorePosition1 = null;
        LiveData<java.lang.Integer> itemViewModelPlayerStoreDuration2 = null;
        LiveData<java.lang.String> itemViewModelTitleText1 = null;
        LiveData itemViewModelPlayerStoreTitle1 = null;
        LiveData itemViewModelPlayerStorePosition2 = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x60L) != 0 && itemViewModel != null) {
                // reuse the open-player listener for the current itemViewModel
                itemViewModelOnClick = clickHandler;
                if (itemViewModelOnClick == null) {
                    itemViewModelOnClick = new OpenPlayerClickListener();
                    clickHandler = itemViewModelOnClick;
                }
                itemViewModelOnClick.value = itemViewModel;
            }
            // Example: a playing-state change sets 0x1, and 0x1 & 0x61 is non-zero, so only this
            // branch and the matching image update run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (itemViewModel != null) {
                        if (!itemViewModel.initialized) {
                            throw new IllegalStateException("PlayerBottomBarViewModel not init yet.");
                        }
                        // map itemViewModel.playerStore's playing state to the play icon
                        itemViewModelPlayIconRes1 = Transformations.map(itemViewModel.playerStore.getPlayingState(), PlayPauseIconMapper.INSTANCE);
                    }
                // A new mapped LiveData is built each time this branch runs with a model;
                // updateLiveDataRegistration drops the old observation in slot 0 and watches the
                // new one, or simply drops it when the model is null.
                updateLiveDataRegistration(0, itemViewModelPlayIconRes1);


                    if (itemViewModelPlayIconRes1 != null) {
                        itemViewModelPlayIconRes = (java.lang.Integer) itemViewModelPlayIconRes1.getValue();
                    }


                    // safeUnbox turns a null value into 0, and setImageResource(0) leaves the
                    // button without an image.
                    lPlayIconRes = ViewDataBinding.safeUnbox(itemViewModelPlayIconRes);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (itemViewModel != null) {
                        if (!itemViewModel.initialized) {
                            throw new IllegalStateException("NavigationViewModel not init yet.");
                        }
                        // read itemViewModel.playerStore position
                        itemViewModelPlayerStorePosition2 = itemViewModel.playerStore.getPlayProgress();
                    }
                // Slot 1 watches play progress, so each position update schedules a rebind.
                updateLiveDataRegistration(1, itemViewModelPlayerStorePosition2);


                    if (itemViewModelPlayerStorePosition2 != null) {
                        itemViewModelPlayerStorePosition1 = (java.lang.Integer) itemViewModelPlayerStorePosition2.getValue();
                    }


                    // A missing position unboxes to 0, moving the bar back to its start.
                    itemViewModelPlayerStorePosition = ViewDataBinding.safeUnbox(itemViewModelPlayerStorePosition1);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (itemViewModel != null) {
                        if (!itemViewModel.initialized) {
                            throw new IllegalStateException("PlayerBottomBarViewModel not init yet.");
                        }
                        // read itemViewModel.playerStore subtitle
                        itemViewModelTitleText1 = itemViewModel.playerStore.getSubtitle();
                    }
                // Slot 2 holds the playerStore subtitle, which is bound to subtitleText rather
                // than the title.
                updateLiveDataRegistration(2, itemViewModelTitleText1);


                    if (itemViewModelTitleText1 != null) {
                        itemViewModelTitleText = itemViewModelTitleText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (itemViewModel != null) {
                        if (!itemViewModel.initialized) {
                            throw new IllegalStateException("NavigationViewModel not init yet.");
                        }
                        // read itemViewModel.playerStore duration
                        itemViewModelPlayerStoreDuration2 = itemViewModel.playerStore.getPlayDuration();
                    }
                updateLiveDataRegistration(3, itemViewModelPlayerStoreDuration2);


                    if (itemViewModelPlayerStoreDuration2 != null) {
                        itemViewModelPlayerStoreDuration1 = itemViewModelPlayerStoreDuration2.getValue();
                    }


                    // A null duration becomes 0 for setMax.
                    itemViewModelPlayerStoreDuration = ViewDataBinding.safeUnbox(itemViewModelPlayerStoreDuration1);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (itemViewModel != null) {
                        if (!itemViewModel.initialized) {
                            throw new IllegalStateException("PlayerBottomBarViewModel not init yet.");
                        }
                        // read itemViewModel.title
                        itemViewModelPlayerStoreTitle1 = itemViewModel.title;
                    }
                // Slot 4 watches itemViewModel.title, bound to titleText.
                updateLiveDataRegistration(4, itemViewModelPlayerStoreTitle1);


                    if (itemViewModelPlayerStoreTitle1 != null) {
                        itemViewModelPlayerStoreTitle = (java.lang.CharSequence) itemViewModelPlayerStoreTitle1.getValue();
                    }
            }
        }
        // Only 0x40 (construction or invalidateAll) reaches here, so setItemViewModel alone never
        // re-installs this listener.
        if ((dirtyFlags & 0x40L) != 0) {

            // Installed only on the first pass. The listener reads itemViewModel at click time,
            // so a model swap needs no new listener.
            this.backButton.setOnClickListener(this.playlistClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.backButton.setImageResource(lPlayIconRes);
        }
        // With a null model itemViewModelOnClick stays null, so this removes the album art click
        // handler.
        if ((dirtyFlags & 0x60L) != 0) {

            this.albumArt.setOnClickListener(itemViewModelOnClick);
        }
        // Max is applied before progress so the new position is clamped against the current
        // duration; for example, with max 0 a progress of 5000 is held at 0.
        if ((dirtyFlags & 0x68L) != 0) {

            this.progressBar.setMax(itemViewModelPlayerStoreDuration);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.progressBar.setProgress(itemViewModelPlayerStorePosition);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemViewModelPlayerStoreTitle);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, itemViewModelTitleText);
        }
    }

    /**
     * Reached through playlistClickListener (its position is not used here); toggles playback
     * through the model's playerStore, does nothing with no model, and throws if the model is not
     * initialized.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // itemViewModel
        BottomBarViewModel itemViewModel = this.itemViewModel;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;

        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {
            if (!itemViewModel.initialized) {
                throw new IllegalStateException("PlayerBottomBarViewModel not init yet.");
            }
            itemViewModel.playerStore.playPause();
        }
    }
    /**
     * Starts PlayerActivity from the clicked view's context; value is set to the model bound on
     * the last pass.
     */
    public static class OpenPlayerClickListener implements android.view.View.OnClickListener{
        public BottomBarViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            Context context = arg0.getContext();
            context.startActivity(new Intent(context, PlayerActivity.class));
        }
    }
}
