package app.databinding.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.player.service.viewmodel.PlayerViewModel;
import app.ui.player.navigation.NavigationViewModel;

/**
 * Abstract base holding the player controls' views and both view models. In PlayerOptionsBinding
 * each setter stores the model, sets a dirty bit and requests a rebind, so views change on the
 * next pass, not at once.
 */
abstract public class PlayerControlsBinding extends ViewDataBinding {
    public final ImageButton btnEqualizer;
    public final ImageButton btnKeepScreenOn;
    public final ImageButton btnOptionMenu;
    public final ImageButton btnPlayMode;
    public final ImageButton btnSleepTimer;
    public final ImageView ivAlbumIcon;
    public final TextView tvSleepTimer;
    public final TextView tvTitle;
    public PlayerViewModel mPlayerViewModel;
    public NavigationViewModel mNavigationViewModel;
    public PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnEqualizer, ImageButton btnKeepScreenOn, ImageButton btnOptionMenu, ImageButton btnPlayMode, ImageButton btnSleepTimer, ImageView ivAlbumIcon, TextView tvSleepTimer, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEqualizer = btnEqualizer;
        this.btnKeepScreenOn = btnKeepScreenOn;
        this.btnOptionMenu = btnOptionMenu;
        this.btnPlayMode = btnPlayMode;
        this.btnSleepTimer = btnSleepTimer;
        this.ivAlbumIcon = ivAlbumIcon;
        this.tvSleepTimer = tvSleepTimer;
        this.tvTitle = tvTitle;
    }
    public abstract void setPlayerViewModel(PlayerViewModel PlayerViewModel);
    public abstract void setNavigationViewModel(NavigationViewModel NavigationViewModel);
}
