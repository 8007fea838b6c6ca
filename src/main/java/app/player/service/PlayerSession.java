package app.player.service;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;

import media.helper.HeadsetHookHelper;

/**
 * The player's media session; media-button presses of the headset hook go to the helper.
 */
public class PlayerSession {

    public final Session mediaSession;

    public PlayerSession(Context context, HeadsetHookHelper headsetHookHelper) {
        mediaSession = new Session(new MediaSession(context, "MusicPlayer"));
        mediaSession.session.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent intent) {
                return headsetHookHelper.handleMediaButton(intent) || super.onMediaButtonEvent(intent);
            }
        });
    }

    public static class Session {
        public final MediaSession session;

        Session(MediaSession session) {
            this.session = session;
        }

        /** Gives up the media buttons. */
        public void release() {
            session.setActive(false);
        }

        /** Takes the media buttons. */
        public void activate() {
            session.setActive(true);
        }
    }
}
