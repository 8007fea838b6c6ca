/*
 * Screen-level state for the navigation player bar that exposes a favorite icon id and a title
 * text as LiveData. The title and error observers call updateTitle, which shows the current title
 * or, when the player reports a nonzero error code, the error message in red. The current-item
 * observer feeds PlayerStateHolder, whose callback sets favoriteIcon. playerViewModel must be set
 * before these observers fire, and isBound tells onCleared whether to detach them.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.ui.PlayerStateHolder;

import org.talroro.PlayerClient;
import org.talroro.audio.MusicItem;

public class PlayerViewModel extends ViewModel {

    public PlayerViewModel() {
        // The starting values are the not-favorite icon and an empty title, so observers get a
        // value before any player data arrives.
        favoriteIcon = new MutableLiveData<>(R.drawable.ic_favorite_false);
        titleText = new MutableLiveData<>("");
        favoriteHelper = new PlayerStateHolder(new FavoriteIconListener(this));
        titleObserver = new StringUpdateObserver(this);
        stateObserver = new BooleanUpdateObserver(this);
        playerObserver = musicItem -> favoriteHelper.setMusicItem(musicItem);
    }

    /**
     * Starts null; only onCleared() checks isBound before using it.
     */
    public app.player.service.viewmodel.PlayerViewModel playerViewModel;

    public final MutableLiveData<Integer> favoriteIcon;
    public final MutableLiveData<CharSequence> titleText;

    public final PlayerStateHolder favoriteHelper;
    public final Observer<String> titleObserver;
    public final Observer<Boolean> stateObserver;
    public final Observer<MusicItem> playerObserver;
    public boolean isBound;

    @Override
    public void onCleared() {
        // The holder is unregistered whether or not the player was ever bound.
        favoriteHelper.unregister();

        // Observers are removed only when isBound is set, so onCleared does not touch
        // playerViewModel when it was never bound.
        if (isBound) {
            playerViewModel.getPlayingMusicItem().removeObserver(playerObserver);
            playerViewModel.getTitle().removeObserver(titleObserver);
            playerViewModel.getErrorState().removeObserver(stateObserver);
        }
    }

    // Shows the title, or the error message in red while the player reports an error
    public final void updateTitle() {
        // playerViewModel is read without a null check, so calling this before it is set throws.
        PlayerClient client =
                playerViewModel.getPlayerClient();
        CharSequence text =
                playerViewModel.getTitle()
                        .getValue();

        if (client.playerState
                .errorCode != 0) {
            String errorMessage =
                    client.playerState
                            .errorMessage;
            SpannableString spannedErrorMessage =
                    new SpannableString(errorMessage);
            // The span covers the whole message: for a 14-character message it runs from 0 to 14.
            spannedErrorMessage.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#F44336")),
                    0,
                    errorMessage.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            text = spannedErrorMessage;
        }


        titleText.setValue(text);

    }

    public final void startActivity(Context context, Class<? extends Activity> targetActivityClass) {
        context.startActivity(
                new Intent(context, targetActivityClass)
        );
    }

}
