/*
 * Holds the views of an item layout (two image buttons, an image, a container and two text views)
 * plus a BottomBarViewModel slot for a data-binding subclass, which implements setItemViewModel.
 */
package app.databinding.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.bottombar.BottomBarViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {

    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int INVALID_ID;

    public final ImageButton backButton;
    public final ImageView albumArt;
    public final TextView subtitleText;
    public final ImageButton playButton;
    public final LinearLayout container;
    public final TextView titleText;

    public BottomBarViewModel itemViewModel;

    /**
     * Views arrive in the order back, play, album art, container, subtitle, title, which differs
     * from the field order, so callers must match this parameter list.
     */
    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, ImageButton playButton, ImageView albumArt, LinearLayout container,
            TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.playButton = playButton;
        this.albumArt = albumArt;
        this.container = container;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setItemViewModel(BottomBarViewModel itemViewModel);

    static {
        INVALID_ID = 0;
    }
}
