/*
 * Holds the views of a pager-based player layout, all supplied once through the constructor, and
 * declares setters through which a concrete subclass binds a NavigationViewModel and a
 * PlayerViewModel. The models are kept in the public fields mViewModel and mPlayerState for the
 * subclass to read during its binding pass.
 */
package app.databinding.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.player.service.viewmodel.PlayerViewModel;
import app.ui.player.navigation.NavigationViewModel;

import me.relex.circleindicator.CircleIndicator;

public abstract class PlayerPagerBinding extends ViewDataBinding {

    public final ImageButton playPauseButton;

    public final ImageButton repeatButton;

    public final CircleIndicator pageIndicator;

    public final TextView albumText;

    public final TextView artistText;

    public final TextView favoriteText;

    public final TextView historyText;

    public final ViewPager pager;

    public NavigationViewModel mViewModel;

    public PlayerViewModel mPlayerState;

    public PlayerPagerBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, ImageButton playPauseButton,
                              ImageButton repeatButton, CircleIndicator pageIndicator,
                              TextView albumText, TextView artistText, TextView favoriteText,
                              TextView historyText, ViewPager pager) {

        // _localFieldCount fixes how many observable local fields the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);

        this.playPauseButton = playPauseButton;
        this.repeatButton = repeatButton;
        this.pageIndicator = pageIndicator;
        this.albumText = albumText;
        this.artistText = artistText;
        this.favoriteText = favoriteText;
        this.historyText = historyText;
        this.pager = pager;
    }

    /**
     * Accepts null, which a subclass must handle when it reads the model.
     */
    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    public abstract void setPlayerState(@Nullable PlayerViewModel playerState);

}
