/*
 * Creates a MusicPlayer in onCreate, listens to its state codes and rebuilds a media notification
 * with previous, play/pause and next buttons. The buttons send broadcasts limited to this package
 * on actionName(); dispatchAction looks their name up in ActionRegistry. The service is in the
 * foreground while playing and posts a plain notification otherwise. ArtworkTarget loads the art
 * for each new item and then rebuilds the notification. Subclasses may supply contentIntent.
 */
package app.player.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.bumptech.glide.request.FutureTarget;
import com.musicplayer.mp3player.equalizergo.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import media.helper.HeadsetHookHelper;

import org.talroro.Player;
import org.talroro.PlayerState;
import org.talroro.PlayerStateListener;
import org.talroro.audio.MusicItem;

/**
 * Hosts the MusicPlayer and shows the media notification with previous, play/pause and next.
 * The notification buttons broadcast the action name under "snow.player.action.ACTION_NAME".
 */
public abstract class PlaybackService extends Service {

    /**
     * Extra key that carries the action name in each button's intent.
     */
    public static final String ACTION_NAME = "snow.player.action.ACTION_NAME";
    public static final String PLAY_PAUSE = "play_pause";
    public static final String SKIP_TO_NEXT = "skip_to_next";
    public static final String SKIP_TO_PREVIOUS = "skip_to_previous";
    private static final String CHANNEL_ID = "player";
    /**
     * One id for both startForeground and notify, so the single notification is updated in place.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Receives the player and the broadcast extras.
     */
    public interface ActionHandler {
        void handle(Player player, Bundle extras);
    }

    /** Handlers of the notification actions by name. */
    public static class ActionRegistry {
        /**
         * One handler per action name; a later put under the same name replaces the earlier one.
         */
        public final Map<String, ActionHandler> handlers = new HashMap<>();

        public ActionRegistry() {
            handlers.put(PLAY_PAUSE, new PlayPauseAction(this));
            handlers.put(SKIP_TO_NEXT, new SkipNextAction(this));
            handlers.put(SKIP_TO_PREVIOUS, new SkipPreviousAction(this));
        }
    }

    public MusicPlayer player;
    public ActionRegistry actionRegistry;
    private ActionReceiver actionReceiver;
    private ArtworkTarget artworkTarget;
    private NotificationManager notificationManager;
    private boolean foreground;

    @Override
    public void onCreate() {
        super.onCreate();
        // notifyState skips a null listener, so changes made inside the constructor are not
        // reported.
        player = new MusicPlayer(this, new PlayerSession(this, new HeadsetHookHelper(new ServiceCallbacks(this))));
        player.stateListener = this::onPlayerStateChanged;
        actionRegistry = new ActionRegistry();
        actionReceiver = new ActionReceiver(this);
        // Listens for a package-specific action; from API 33 it is registered as not exported.
        IntentFilter filter = new IntentFilter(actionName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from API O on; low importance posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(org.talroro.R.string.snow_notification_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        artworkTarget = new ArtworkTarget();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the player is released, and stopForeground(true)
        // removes the notification.
        unregisterReceiver(actionReceiver);
        player.release();
        stopForeground(true);
        super.onDestroy();
    }

    private String actionName() {
        // For a package "a.b" this gives "a.b.player.ACTION".
        return getPackageName() + ".player.ACTION";
    }

    /** Runs the handler registered under the name; unknown or null names are ignored. */
    public void dispatchAction(String name, Bundle extras) {
        ActionHandler handler = actionRegistry.handlers.get(name);
        if (handler != null) handler.handle(player, extras);
    }

    /** Called on every change of the player's state. */
    protected void onPlayerStateChanged(int what) {
        switch (what) {
            case PlayerStateListener.PLAYING_ITEM:
                // A new item starts its art load, then falls through to refresh the notification.
                artworkTarget.load(player.state.musicItem);
                // fall through
            case PlayerStateListener.PLAYBACK_STATE:
            case PlayerStateListener.PREPARING:
            case PlayerStateListener.PREPARED:
            case PlayerStateListener.STALLED:
                updateNotification();
                break;
            default:
                break;
        }
    }

    /** The intent the notification opens; none by default. */
    protected PendingIntent contentIntent() {
        return null;
    }

    private PendingIntent actionIntent(String name, int requestCode) {
        Intent intent = new Intent(actionName()).setPackage(getPackageName()).putExtra(ACTION_NAME, name);
        // Intents that differ only in extras match as PendingIntents, so the distinct request
        // codes 1, 2 and 3 keep the three buttons apart. FLAG_IMMUTABLE is required from API 31.
        return PendingIntent.getBroadcast(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Shows the current item; the service is in the foreground while playing. */
    public void updateNotification() {
        PlayerState state = player.state;
        MusicItem item = state.musicItem;
        // With no item, the notification is removed.
        if (item == null) {
            stopForeground(true);
            foreground = false;
            return;
        }
        boolean playing = state.playbackState == PlayerStatus.PLAYING;
        // Precedence: the error message, then preparing, then buffering, else the artist.
        String text = state.errorCode != 0 ? state.errorMessage
                : state.preparing ? getString(org.talroro.R.string.snow_preparing)
                : state.stalled ? getString(org.talroro.R.string.snow_buffering) : item.artist;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        Notification notification = builder
                .setSmallIcon(playing ? R.mipmap.ic_play : R.mipmap.ic_pause)
                .setLargeIcon(artworkTarget.bitmap)
                .setContentTitle(item.title)
                .setContentText(text)
                .setContentIntent(contentIntent())
                .setShowWhen(false)
                .setOngoing(playing)
                .addAction(R.drawable.ic_skip_previous, getString(R.string.desc_previous), actionIntent(SKIP_TO_PREVIOUS, 1))
                .addAction(playing ? R.mipmap.ic_pause : R.mipmap.ic_play, getString(R.string.desc_play_pause), actionIntent(PLAY_PAUSE, 2))
                .addAction(R.drawable.ic_skip_next, getString(R.string.desc_next), actionIntent(SKIP_TO_NEXT, 3))
                .setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0, 1, 2)
                        .setMediaSession(player.session.mediaSession.session.getSessionToken()))
                .build();
        if (playing) {
            startForeground(NOTIFICATION_ID, notification);
            foreground = true;
        } else {
            // stopForeground(false) leaves the notification posted, and notify then updates it.
            if (foreground) stopForeground(false);
            foreground = false;
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /** The notification's album art, loaded for the current item. */
    public class ArtworkTarget {
        /**
         * Null until the art loads; load clears it for each new item.
         */
        public Bitmap bitmap;
        public State state;
        public MusicItem musicItem;
        public int width, height;
        private Disposable request;

        ArtworkTarget() {
            Loading loading = new Loading();
            loading.context = PlaybackService.this;
            // The placeholder is decoded once; the target is square, using the notification's
            // large-icon width for both sides.
            loading.placeholder = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_album_default_icon_big);
            Sized sized = new Sized();
            sized.size = loading;
            state = sized;
            width = height = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        }

        void load(MusicItem item) {
            // The previous request is disposed so a late result for the old item is not applied.
            if (request != null) request.dispose();
            musicItem = item;
            bitmap = null;
            if (item != null) request = Single.create(new ArtworkLoader(this)).subscribe(new ArtworkApplier(this));
        }

        public void apply() {
            // Rebuilds the notification with the current bitmap.
            updateNotification();
        }

        public static class State {
        }

        public static class Sized extends State {
            public Size size;
        }

        public static class Size {
            public int width, height;

            public interface Callback {
            }
        }

        public static class Loading extends Size {
            public Context context;
            public Disposable disposable;
            public FutureTarget<Bitmap> future;
            public Bitmap placeholder;

            public void reset() {
                // Cancels the subscription and the future, then nulls them, so reset can be
                // repeated.
                if (disposable != null) disposable.dispose();
                if (future != null) future.cancel(true);
                disposable = null;
                future = null;
            }
        }
    }
}
