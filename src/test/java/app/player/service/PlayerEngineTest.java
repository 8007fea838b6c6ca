/*
 * Drives the player end to end under Robolectric. Before each test, AppPlayerService is started,
 * bindService is wired to its binder, and a PlayerViewModel's PlayerClient connects to it. Songs
 * are fake file URIs whose ShadowMediaPlayer media info reports 180 s, and idling the main looper
 * lets prepare, start, completion and timer callbacks run. Each test drives the client or the
 * notification actions, then compares PlayerState with the view model's LiveData.
 */
package app.player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.player.service.viewmodel.PlayerViewModel;
import app.player.util.PlayerUtils;
import app.store.HistoryEntityInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelnotra.activity.player.PlayerActivity;
import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.HistoryEntity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.talroro.PlayerClient;
import org.talroro.PlayerState;
import org.talroro.SleepTimer;
import org.talroro.audio.MusicItem;
import org.talroro.playlist.Playlist;
import app.util.AppUtils;

@RunWith(app.TestRunner.class)
public class PlayerEngineTest {
    private static final int DURATION = 180_000;
    private Application app;
    private AppPlayerService service;
    private PlayerViewModel viewModel;
    private PlayerClient client;
    private PlayerState state;

    @Before
    public void connect() {
        app = RuntimeEnvironment.getApplication();
        // Every data source gets a 180000 ms duration and no preparation delay, so songs prepare
        // as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        service = Robolectric.buildService(AppPlayerService.class).create().get();
        // Without this, the client's bindService would find no service; the binder handed over is
        // the real service's.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppPlayerService.class), service.onBind(null));
        viewModel = new PlayerViewModel();
        PlayerUtils.initViewModel(app, viewModel, AppPlayerService.class);
        client = viewModel.getPlayerClient();
        state = client.playerState;
        // Idling runs the connection callbacks, so isConnected is checked only after that.
        idle();
        assertTrue(client.isConnected());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MusicItem song(long id, String title) {
        MusicItem item = new MusicItem();
        item.musicId = String.valueOf(id);
        item.title = title;
        item.artist = "Tester";
        item.album = "Album";
        // The title is part of the URI, so each song has its own data source;
        // prepareErrorShowsItsErrorText uses this to break one song.
        item.uri = "file:///music/" + title + ".mp3";
        return item;
    }

    private void play(MusicItem... items) {
        List<MusicItem> list = new ArrayList<>();
        for (MusicItem item : items) list.add(item);
        // Starts the list at position 0 with play set, then idles so prepare and start finish
        // before callers assert.
        client.setPlaylist(new Playlist("", list, 0, true, null), 0, true);
        idle();
    }

    private void playThreeSongs() {
        play(song(1, "One"), song(2, "Two"), song(3, "Three"));
        assertEquals(PlayerStatus.PLAYING, state.playbackState);
    }

    @Test
    public void playsPausesSkipsInEachModeAndSeeks() {
        playThreeSongs();
        assertEquals("One", viewModel.getTitle().getValue());
        // The view model reports seconds, so 180000 ms becomes 180.
        assertEquals(Integer.valueOf(DURATION / 1000), viewModel.getDuration().getValue());
        assertEquals(Boolean.TRUE, viewModel.playing.getValue());

        client.playPause();
        // Pausing shows in the view model without idling, while resuming is checked on PlayerState
        // after idling.
        assertEquals(PlayerStatus.PAUSED, viewModel.getPlayerStatus().getValue());
        client.playPause();
        idle();
        assertEquals(PlayerStatus.PLAYING, state.playbackState);

        // With three songs, previous from position 0 wraps to 2, and next from 2 wraps back to 0.
        client.skipToPrevious();
        idle();
        assertEquals(2, state.position);
        client.skipToNext();
        idle();
        assertEquals(0, state.position);
        assertEquals("One", viewModel.getTitle().getValue());

        client.setPlayMode(PlayMode.LOOP);
        // In LOOP mode a manual skip still moves on, from 0 to 1.
        client.skipToNext();
        idle();
        assertEquals(1, state.position);
        assertEquals(PlayMode.LOOP, viewModel.playMode.getValue());

        client.setPlayMode(PlayMode.SHUFFLE);
        // In shuffle mode each skip, in either direction, must land on a different position; five
        // rounds check this ten times.
        for (int i = 0; i < 5; i++) {
            int before = state.position;
            client.skipToNext();
            idle();
            assertNotEquals(before, state.position);
            before = state.position;
            client.skipToPrevious();
            idle();
            assertNotEquals(before, state.position);
        }
        assertEquals(PlayerStatus.PLAYING, state.playbackState);

        // Progress is kept in ms on PlayerState and in whole seconds on the view model: 30000
        // becomes 30.
        client.seekTo(30_000);
        idle();
        assertEquals(30_000, state.playProgress);
        assertEquals(Integer.valueOf(30), viewModel.getPlayProgress().getValue());
    }

    @Test
    public void endOfSongPlaysNextOrRepeatsInLoopMode() {
        playThreeSongs();
        // Running 100 ms past the 180 s duration lets the first song complete, and the default
        // mode advances to position 1.
        idleFor(DURATION + 100);
        assertEquals(1, state.position);
        assertEquals(PlayerStatus.PLAYING, state.playbackState);

        client.setPlayMode(PlayMode.LOOP);
        // In LOOP mode the same song restarts, so the position stays 1 and progress is back below
        // one second.
        idleFor(DURATION + 100);
        assertEquals(1, state.position);
        assertEquals(PlayerStatus.PLAYING, state.playbackState);
        assertTrue(state.playProgress < 1000);
    }

    @Test
    public void sleepTimerPausesWhenItEndsAndCanBeCancelled() {
        playThreeSongs();
        client.startSleepTimer(60_000, SleepTimer.TimeoutAction.PAUSE);
        assertEquals(Boolean.TRUE, viewModel.sleepTimerStarted.getValue());
        // After 59 s of the 60 s timer, playback continues; the last second triggers the PAUSE
        // action and clears the started flag on both sides.
        idleFor(59_000);
        assertEquals(PlayerStatus.PLAYING, state.playbackState);
        idleFor(1_000);
        assertEquals(PlayerStatus.PAUSED, state.playbackState);
        assertFalse(state.sleepTimerStarted);
        assertEquals(Boolean.FALSE, viewModel.sleepTimerStarted.getValue());

        client.play();
        client.startSleepTimer(60_000, SleepTimer.TimeoutAction.PAUSE);
        // Because the timer is cancelled right after starting, playback is still running 61 s
        // later.
        client.cancelSleepTimer();
        idleFor(61_000);
        assertEquals(PlayerStatus.PLAYING, state.playbackState);
    }

    @Test
    public void notificationActionTogglesPlayPauseAndOpensThePlayer() throws Exception {
        playThreeSongs();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("One", notification.extras.getString(Notification.EXTRA_TITLE));
        // Action 1 toggles play and pause, and action 2 skips to the next song; sending the
        // PendingIntent and idling delivers it to the service.
        notification.actions[1].actionIntent.send();
        idle();
        assertEquals(PlayerStatus.PAUSED, state.playbackState);
        notification.actions[1].actionIntent.send();
        idle();
        assertEquals(PlayerStatus.PLAYING, state.playbackState);
        notification.actions[2].actionIntent.send();
        idle();
        assertEquals(1, state.position);

        // The content intent must open PlayerActivity and mark the start as coming from that
        // pending intent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("START_BY_PENDING_INTENT", false));
    }

    @Test
    public void songPlayedTwiceLeavesOneHistoryEntry() throws Exception {
        String arch = System.getProperty("os.arch");
        // ObjectBox's native library loads only on x86_64, so elsewhere the test is skipped rather
        // than failed.
        Assume.assumeTrue("ObjectBox JNI is x86_64 only", arch.equals("amd64") || arch.equals("x86_64"));
        play(song(901, "Again"), song(902, "Between"));
        HistoryEntity first = waitForEntry(901, 0);
        // The 5 ms pause makes the replay's timestamp greater than the first, so waitForEntry can
        // tell the new write from the old one.
        Thread.sleep(5);
        client.skipToNext();
        idle();
        client.skipToPrevious();
        idle();
        waitForEntry(901, first.timestamp);
        // Playing 901 twice and 902 once leaves exactly one entry per song.
        assertEquals(1, service.store.historyBox.query().equal(HistoryEntityInfo.MUSIC_ID, 901).build().count());
        assertEquals(1, service.store.historyBox.query().equal(HistoryEntityInfo.MUSIC_ID, 902).build().count());
    }

    private HistoryEntity waitForEntry(long musicId, long newerThan) throws InterruptedException {
        // The entry may appear after the call returns, so this polls up to 100 times with 50 ms
        // sleeps, about 5 s, for an entry of that id newer than newerThan.
        for (int i = 0; i < 100; i++) {
            HistoryEntity entity = service.store.historyBox.query().equal(HistoryEntityInfo.MUSIC_ID, musicId).build().findFirst();
            if (entity != null && entity.timestamp > newerThan) return entity;
            Thread.sleep(50);
        }
        throw new AssertionError("no history entry for " + musicId);
    }

    @Test
    public void prepareErrorShowsItsErrorText() {
        MusicItem broken = song(7, "Broken");
        // Opening that URI's data source throws an IOException, so preparing the only song fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(broken.uri)), new IOException("unreadable"));
        play(broken);
        String text = AppUtils.getErrorMessage(app, 5);
        assertEquals(PlayerStatus.ERROR, state.playbackState);
        // Code 5 is the error code the engine stores for this failure; its text must reach both
        // the view model and the first posted notification.
        assertEquals(5, state.errorCode);
        assertEquals(text, viewModel.errorMessage.getValue());
        assertEquals(Boolean.TRUE, viewModel.getErrorState().getValue());
        assertEquals(text, shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()
                .get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
