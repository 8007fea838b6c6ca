/*
 * Holds typed references to the settings screen's views on top of the data binding base class. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding,
 * then stores the views it keeps in public final fields so callers can use them directly. The view
 * model sits in a mutable field and is supplied through an abstract setter that a concrete binding
 * implements.
 */
package app.databinding.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.navigation.PlayerViewModel;

public abstract class SettingBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final ImageButton shareButton;
    public final ImageButton ratingButton;

    public final LinearLayout themeLayoutOne;
    public final LinearLayout themeLayoutTwo;
    public final LinearLayout themeLayoutThree;
    public final LinearLayout themeLayoutFour;

    public final LinearLayout feedbackLayout;
    public final LinearLayout privacyLayout;

    public final ImageView logoImage;

    public final LinearLayout playWithOtherAppLayout;

    public final TextView versionText;
    public final TextView titleText;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it;
     * readers must allow for that.
     */
    public PlayerViewModel viewModel;

    public SettingBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton,
                          ImageButton shareButton, ImageButton ratingButton,
                          FrameLayout bannerAd,
                          LinearLayout themeLayoutOne, LinearLayout themeLayoutTwo,
                          LinearLayout themeLayoutThree, LinearLayout themeLayoutFour,
                          LinearLayout feedbackLayout, LinearLayout privacyLayout,
                          ImageView logoImage, LinearLayout playWithOtherAppLayout,
                          TextView versionText, TextView titleText) {

        // Java requires the base constructor to run first; each view field is then assigned
        // exactly once, since all of them are final.
        super(bindingComponent, root, localFieldCount);

        this.backButton = backButton;
        this.shareButton = shareButton;
        this.ratingButton = ratingButton;

        this.themeLayoutOne = themeLayoutOne;
        this.themeLayoutTwo = themeLayoutTwo;
        this.themeLayoutThree = themeLayoutThree;
        this.themeLayoutFour = themeLayoutFour;

        this.feedbackLayout = feedbackLayout;
        this.privacyLayout = privacyLayout;

        this.logoImage = logoImage;

        this.playWithOtherAppLayout = playWithOtherAppLayout;

        this.versionText = versionText;
        this.titleText = titleText;
    }

    /**
     * Each concrete subclass decides how the given model is stored and applied to the views.
     */
    public abstract void setViewModel(PlayerViewModel playerViewModel);
}
