package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import b.l.q;
import b.l.r;
import b.l.y;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.ui.PlayerStateHolder;
import app.player.model.PlayerController;

import org.talroro.PlayerClient;
import org.talroro.audio.MusicItem;

public class PlayerViewModel extends y {

    public PlayerViewModel() {
        // Starts with the not-favourite icon and an empty title until the player reports values.
        favoriteIcon = new q<>(R.drawable.ic_favorite_false);
        titleText = new q<>("");
        favoriteHelper = new PlayerStateHolder(new FavoriteIconListener(this));
        titleObserver = new StringUpdateObserver(this);
        stateObserver = new BooleanUpdateObserver(this);
        playerObserver = musicItem -> favoriteHelper.setMusicItem(musicItem);
    }

    /**
     * Starts null; only a() checks isBound before using it.
     */
    public PlayerController playerController;

    public final q<Integer> favoriteIcon;
    public final q<CharSequence> titleText;

    public final PlayerStateHolder favoriteHelper;
    public final r<String> titleObserver;
    public final r<Boolean> stateObserver;
    public final r<MusicItem> playerObserver;
    public boolean isBound;

    @Override
    public void a() {
        favoriteHelper.release();

        // Observers are removed only when isBound is set, so a() does not touch playerController
        // when it was never bound.
        if (isBound) {
            playerController.getPlayingMusicItem().i(playerObserver);
            playerController.getTitle().i(titleObserver);
            playerController.getErrorState().i(stateObserver);
        }
    }

    // Shows the title, or the error message in red while the player reports an error
    public final void updateTitle() {
        PlayerClient client =
                playerController.getPlayerClient();
        CharSequence text =
                playerController.getTitle()
                        .d();

        // Any non-zero errorCode replaces the title with the error message.
        if (client.playerState
                .errorCode != 0) {
            String errorMessage =
                    client.playerState
                            .errorMessage;
            SpannableString spannedErrorMessage =
                    new SpannableString(errorMessage);
            spannedErrorMessage.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#F44336")),
                    0,
                    errorMessage.length(),
                    0x00000011
            );

            text = spannedErrorMessage;
        }


        titleText.j(text);

    }

    /**
     * Starts the target class through an explicit intent with no extras or flags.
     */
    public final void startActivity(Context context, Class<? extends Activity> targetActivityClass) {
        context.startActivity(
                new Intent(context, targetActivityClass)
        );
    }

}
