/*
 * Spins a view one full turn every 20 seconds, repeating endlessly, and holds it still when
 * playback or the screen stops. The constructor builds the animator, hands this manager to a
 * PlayingStateObserver on the view model's playing state, and subscribes to the owner's lifecycle.
 * ON_START and ON_STOP set the stopped flag and then call resumeAnimation or pauseAnimation, and
 * ON_DESTROY cancels the animator. The playing flag means pause acts only while running and resume
 * only while halted.
 */
package org.pelnotra.activity.player;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.player.service.viewmodel.PlayerViewModel;
import app.ui.player.model.PlayingStateObserver;

import java.util.Objects;

import org.talroro.PlayerClient;

public class AlbumIconAnimManager implements LifecycleObserver {

    public PlayerViewModel playerViewModel;

    public ObjectAnimator rotationAnimator;
    public long savedPlayTime;
    public boolean stopped;
    public boolean playing;

    public View albumView;
    public LifecycleOwner owner;

    /**
     * All three fields must be set before initAnimator, which reads them. The owner is not
     * null-checked, but it is dereferenced straight away, so it cannot be null.
     */
    public AlbumIconAnimManager(View view, LifecycleOwner owner, PlayerViewModel playerViewModel) {
        this.albumView = Objects.requireNonNull(view);
        this.owner = owner;
        this.playerViewModel = Objects.requireNonNull(playerViewModel);
        initAnimator();
        owner.getLifecycle().addObserver(this);
    }

    public final void initAnimator() {
        playing = false;
        rotationAnimator = ObjectAnimator.ofFloat(albumView, "rotation", 0f, 360f);
        // A 20000 ms turn is 18 degrees per second. RESTART jumps from 360 back to 0 degrees,
        // which looks the same on screen.
        rotationAnimator.setDuration(20 * 1000).setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // The observer is bound to the owner, so it stops receiving updates once the owner is
        // destroyed.
        playerViewModel.playingState.observe(owner, new PlayingStateObserver(this));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        rotationAnimator.cancel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        stopped = false;
        resumeAnimation();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        stopped = true;
        pauseAnimation();
    }

    public final void pauseAnimation() {
        if (!playing)
            return;
        playing = false;
        // pause()/resume() are only available from KitKat on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rotationAnimator.pause();
        } else {
            // Before KitKat the elapsed time is saved before cancelling, so resume can seek back
            // to it.
            savedPlayTime = rotationAnimator.getCurrentPlayTime();
            rotationAnimator.cancel();
        }
    }

    public final void resumeAnimation() {
        if (playing)
            return;
        PlayerClient client = playerViewModel.getPlayerClient();
        // All four conditions must hold, or nothing happens. For example, a start while playback
        // is stalled leaves the view still until a later call finds playback running.
        if (!stopped && client.isPlaying() && !client.playerState.preparing && !client.playerState.stalled) {
            playing = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The first resume starts from 0 degrees. Later resumes continue from the paused
                // angle.
                if (!rotationAnimator.isStarted()) {
                    rotationAnimator.start();
                } else {
                    rotationAnimator.resume();
                }
            } else {
                rotationAnimator.start();
                // Seeking after start restores the saved position. For example, 5000 ms saved puts
                // the view back at 90 degrees.
                rotationAnimator.setCurrentPlayTime(savedPlayTime);
            }

        }
    }
}
