/*
 * Exercises the player screen against a real player service bound through Robolectric, with three
 * stored songs queued before each test. Setup creates the service, registers its binder, stores
 * Alpha, Beta and Gamma, opens PlayerActivity and hands the queue to the activity's player client.
 * Tests click controls on the activity's binding or on its first fragment, the album page, then
 * drain the main looper and read the client's player state or the views. The lyric test adds a
 * local lyric server, which the teardown stops, and routes background lookups by hand. The
 * equalizer test installs the DeviceEffects shadows so that audio effects behave as they do on a
 * device.
 */
package org.pelnotra.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.databinding.setting.LrcViewBinding;
import app.databinding.setting.PlayerBinding;
import app.databinding.setting.PlayerOptionsBinding;
import app.lyric.LyricApi;
import app.lyric.search.SearchConfig;
import app.player.service.PlayMode;
import app.player.service.media.PlayerImpl;
import app.player.ui.MusicConverter;
import app.store.AppStore;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lyricserver.LyricServer;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.Music;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.talroro.PlayerClient;
import org.talroro.ui.equalizer.EqualizerActivity;
import app.util.AppUtils;

@RunWith(app.TestRunner.class)
public class PlayerScreenTest {
    private PlayerActivity activity;
    private PlayerClient client;
    private final List<Music> songs = new ArrayList<>();
    private LyricServer server;
    /**
     * The real service instance, kept so the equalizer test can reach its player and the media
     * player's audio session.
     */
    private AppPlayerService service;

    @Before
    public void openPlayerOnThreeSongs() throws Exception {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("ObjectBox JNI is x86_64 only", arch.equals("amd64") || arch.equals("x86_64"));
        // Every media source reports a duration of 180 000 ms with no preparation delay, so a song
        // is prepared at once and its length matches the stored duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        android.app.Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(AppPlayerService.class);
        Intent bind = new Intent(app, AppPlayerService.class);
        // Registers the service's binder, so each bindService for AppPlayerService connects to
        // this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppPlayerService.class), service.onBind(bind));
        for (String title : new String[]{"Alpha Song", "Beta Song", "Gamma Song"}) {
            // The list keeps the same objects that were put into the store, so later checks read
            // their ids from it.
            Music music = new Music(0, title, "Tester", "Album", "/music/" + title + ".mp3", "", 180_000, 1);
            AppStore.getInstance().musicBox.put(music);
            songs.add(music);
        }
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        activity = controller.get();
        client = activity.playerViewModel.getPlayerClient();
        // idle lets the client finish connecting before it is handed the playlist.
        idle();
        // Position 0 makes Alpha Song current, which is the starting title the tests expect.
        client.setPlaylist(AppUtils.createPlaylist("", songs, 0), 0, false);
        idle();
    }

    @After
    public void stopServer() {
        // Only the lyric test creates a server, so the field is null after the other tests.
        if (server != null) server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shownTitle() {
        return activity.binding.historyText.getText().toString();
    }

    private PlayerOptionsBinding albumPage() {
        // Fragment 0 of the activity is the page with the play mode, sleep timer and equalizer
        // buttons. The lyric test reads fragment 1 in the same way.
        return DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).getView());
    }

    @Test
    public void controlsPlayPauseAndSkipChangeTheShownTitle() {
        assertEquals("Alpha Song", shownTitle());
        // Going by the assertions, the button bound as repeatButton toggles playback: the first
        // click starts playing and the second pauses.
        activity.binding.repeatButton.performClick();
        idle();
        assertTrue(client.isPlaying());
        activity.binding.repeatButton.performClick();
        idle();
        assertFalse(client.isPlaying());
        // The skip buttons are reached through the PlayerBinding cast.
        PlayerBinding controls = (PlayerBinding) activity.binding;
        controls.nextButton.performClick();
        idle();
        assertEquals("Beta Song", shownTitle());
        controls.prevButton.performClick();
        idle();
        assertEquals("Alpha Song", shownTitle());
    }

    @Test
    public void seekMovesTheTime() {
        SeekBar seekBar = ((PlayerBinding) activity.binding).seekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The start and stop calls around setProgress act like a drag, with the seek applied on
        // release. Progress 75 becomes 75 s.
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(75);
        listener.onStopTrackingTouch(seekBar);
        idle();
        // Rounding down to whole seconds drops any milliseconds played since the seek: 75 000 ms
        // reads as "01:15".
        assertEquals(75_000, client.playerState.playProgress / 1000 * 1000);
        assertEquals("01:15", activity.viewModel.progressText.getValue());
    }

    @Test
    public void favouriteButtonFlipsHeartAndStore() {
        // Going by the assertions, the button bound as playPauseButton toggles the current song's
        // favourite flag in the store and swaps the heart drawable.
        activity.binding.playPauseButton.performClick();
        idle();
        assertTrue(AppStore.getInstance().isFavorite(songs.get(0).id));
        assertEquals(R.drawable.ic_favorite_true, shadowOf(activity.binding.playPauseButton.getDrawable()).getCreatedFromResId());
        activity.binding.playPauseButton.performClick();
        idle();
        assertFalse(AppStore.getInstance().isFavorite(songs.get(0).id));
        assertEquals(R.drawable.ic_favorite_false, shadowOf(activity.binding.playPauseButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void modeButtonStepsThroughThreeModes() {
        // The expected next mode is looked up by ordinal, so this assumes PlayMode's ordinals
        // follow this order. From LOOP (1) the next is SHUFFLE (2), and from SHUFFLE (2) it wraps
        // to PLAYLIST_LOOP (0).
        PlayMode[] order = {PlayMode.PLAYLIST_LOOP, PlayMode.LOOP, PlayMode.SHUFFLE};
        for (int i = 0; i < 3; i++) {
            int current = client.playerState.playMode.ordinal();
            albumPage().btnPlayMode.performClick();
            idle();
            assertEquals(order[(current + 1) % 3], client.playerState.playMode);
        }
    }

    @Test
    public void sleepTimerDialogStartsAndCancelsTimer() {
        albumPage().btnSleepTimer.performClick();
        idle();
        // The sleep timer dialog lives in the album page's child fragment manager, which
        // shownDialog searches for every tag except "Playlist".
        Dialog dialog = shownDialog("SleepTimer");
        RecyclerView durations = dialog.findViewById(R.id.sleepTimerDurations);
        // The list only creates view holders once it is measured and laid out. Without this, the
        // holder lookup below returns null.
        layout(durations);
        // The first duration is ten minutes, as the 10 * 60 000 ms check confirms.
        durations.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.findViewById(R.id.sleepTimerStart).performClick();
        idle();
        assertTrue(client.playerState.sleepTimerStarted);
        assertEquals(10 * 60_000, client.playerState.timeToStop);
        assertEquals(View.VISIBLE, albumPage().tvSleepTimer.getVisibility());
        assertEquals(activity.getString(R.string.toast_start_sleep_timer), ShadowToast.getTextOfLatestToast());

        albumPage().btnSleepTimer.performClick();
        idle();
        // Reopening the dialog and cancelling stops the timer and hides the countdown text again.
        shownDialog("SleepTimer").findViewById(R.id.sleepTimerCancel).performClick();
        idle();
        assertFalse(client.playerState.sleepTimerStarted);
        assertEquals(View.GONE, albumPage().tvSleepTimer.getVisibility());
    }

    private Dialog shownDialog(String tag) {
        // The queue dialog is added to the activity's own fragment manager, while the other
        // dialogs belong to the album page.
        DialogFragment fragment = (DialogFragment) (tag.equals("Playlist")
                ? activity.getSupportFragmentManager().findFragmentByTag(tag)
                : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag(tag));
        return fragment.getDialog();
    }

    private static void layout(View view) {
        // A fixed 1000 by 2000 pixel size gives the list room to lay out every row it needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void queueDialogPlaysTappedSong() {
        // Opens the queue dialog directly instead of through a click.
        activity.showPlaylist(null);
        idle();
        RecyclerView list = shownDialog("Playlist").findViewById(R.id.playlistItems);
        layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 2 is Gamma Song. Tapping it both switches the current song and starts playback.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("Gamma Song", shownTitle());
        assertTrue(client.isPlaying());
    }

    @Test
    public void lyricsFoundThroughServerAndByManualSearch() throws Exception {
        File dir = Files.createTempDirectory("lrc").toFile();
        Files.write(new File(dir, "beta.lrc").toPath(), "[ti:Beta Song]\n[ar:Tester]\n[00:01.00]first beta line\n".getBytes());
        Files.write(new File(dir, "other.lrc").toPath(), "[ti:Other Words]\n[ar:Someone]\n[00:01.00]line found by hand\n".getBytes());
        // Port 0 lets the system pick a free port, and getPort then reports the one actually used.
        server = new LyricServer(dir, 0);
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        // All three lookup URLs point at the local server. commit writes synchronously, so the
        // values are in place before the next lookup reads them.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(LyricApi.SEARCH_URL_KEY, base + "search?format=json")
                .putString(LyricApi.LYRIC_URL_KEY, base + "lyric?format=json&nobase64=1")
                .putString(SearchConfig.SEARCH_URL_KEY, base + "site/search").commit();
        MusicConverter.referrerOpened = true;
        LrcViewBinding lyrics = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(1).getView());

        // Two quick skips, the lookup of the song with a lyric answering last: the page keeps the song that plays.
        List<Runnable> lookups = new ArrayList<>();
        // While this handler is set, every task sent to the io scheduler is only queued in
        // lookups, so the lookups started by the two song changes wait until the loop below.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(lookups::add));
        client.setPlaylist(AppUtils.createPlaylist("", songs, 1), 1, false);
        client.setPlaylist(AppUtils.createPlaylist("", songs, 2), 2, false);
        // Later lookups use the default io scheduler again.
        RxJavaPlugins.reset();
        // Queued tasks run from last to first, each on its own thread and joined before the next
        // one starts, so Beta's lookup, which has a lyric, finishes after Gamma's.
        for (int i = lookups.size() - 1; i >= 0; i--) {
            Thread lookup = new Thread(lookups.get(i));
            lookup.start();
            lookup.join();
        }
        // Gamma is playing and has no lyric, so the page shows the manual search button with empty
        // lyric text, even though Beta's answer came in last.
        waitFor(() -> lyrics.tryLyricSearch.getVisibility() == View.VISIBLE);
        assertEquals("", lyrics.lrcView.getText().toString());

        client.setPlaylist(AppUtils.createPlaylist("", songs, 1), 1, false);
        // Returning to Beta runs a normal lookup, which fills the view with its file's line.
        waitFor(() -> lyrics.lrcView.getText().length() > 0);
        assertEquals("first beta line", lyrics.lrcView.getText().toString());

        client.setPlaylist(AppUtils.createPlaylist("", songs, 2), 2, false);
        waitFor(() -> lyrics.tryLyricSearch.getVisibility() == View.VISIBLE);
        // The manual search takes a title and a singer. Setting them to other.lrc's tags finds
        // that file's line even though Gamma is playing.
        lyrics.tryLyricSearch.performClick();
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_song)).setText("Other Words");
        ((EditText) dialog.findViewById(R.id.edit_singer)).setText("Someone");
        dialog.findViewById(R.id.ok).performClick();
        waitFor(() -> lyrics.lrcView.getText().length() > 0);
        assertEquals("line found by hand", lyrics.lrcView.getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Waits at most 100 rounds of 50 ms, five seconds in all, idling each round so results
        // posted from background threads reach the views. The final assertion fails if the
        // condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {DeviceEffects.Effect.class, DeviceEffects.Equalizer.class})
    public void equalizerActsOnThePlayingSongAndSavesForTheNext() {
        // Playback is started first, so the player's media player has the session the effects
        // should attach to.
        activity.binding.repeatButton.performClick();
        idle();
        albumPage().btnEqualizer.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), started.getComponent().getClassName());
        EqualizerActivity equalizer = Robolectric.buildActivity(EqualizerActivity.class, started).setup().get();
        idle();
        // Each of the equalizer screen's three effects must be bound to the playing media player's
        // session.
        int session = ((PlayerImpl) service.player.core).mediaPlayer.getAudioSessionId();
        for (AudioEffect effect : new AudioEffect[]{equalizer.equalizer, equalizer.bassBoost, equalizer.virtualizer}) {
            assertEquals(session, shadowOf(effect).getAudioSession());
        }
        // Child 1 of the band container drives band 0, as the assertion shows. The new level is
        // the progress plus the lower end of the band level range.
        SeekBar band = (SeekBar) ((LinearLayout) equalizer.findViewById(R.id.eqBands)).getChildAt(1);
        shadowOf(band).getOnSeekBarChangeListener().onProgressChanged(band, 300, true);
        assertEquals(300 + equalizer.equalizer.getBandLevelRange()[0], equalizer.equalizer.getBandLevel((short) 0));
        SeekBar bass = equalizer.findViewById(R.id.eqBassBoost);
        // Strengths are taken straight from progress: 600 on the bass seek bar gives strength 600.
        shadowOf(bass).getOnSeekBarChangeListener().onProgressChanged(bass, 600, true);
        assertEquals(600, equalizer.bassBoost.getRoundedStrength());
        SeekBar virtual = equalizer.findViewById(R.id.eqVirtualizer);
        shadowOf(virtual).getOnSeekBarChangeListener().onProgressChanged(virtual, 400, true);
        assertEquals(400, equalizer.virtualizer.getRoundedStrength());
        Spinner presets = equalizer.findViewById(R.id.eqPresets);
        presets.setSelection(2);
        // idle lets the spinner's selection callback run before the preset is read.
        idle();
        assertEquals(2, equalizer.equalizer.getCurrentPreset());
        // Saving closes the screen, and the values stay stored for the next song.
        equalizer.findViewById(R.id.eqSave).performClick();
        assertTrue(equalizer.isFinishing());

        ((PlayerBinding) activity.binding).nextButton.performClick();
        idle();
        int next = ((PlayerImpl) service.player.core).mediaPlayer.getAudioSessionId();
        List<AudioEffect> applied = new ArrayList<>();
        for (AudioEffect effect : ShadowAudioEffect.getAudioEffects()) {
            if (shadowOf(effect).getAudioSession() == next) applied.add(effect);
        }
        assertNotEquals(session, next);
        // The casts take the first two effects on the new session to be the equalizer and then the
        // bass boost, in that order.
        assertEquals(2, ((Equalizer) applied.get(0)).getCurrentPreset());
        assertEquals(600, ((BassBoost) applied.get(1)).getRoundedStrength());
        // Reopening from the same intent must show the saved preset in both the effect and the
        // spinner.
        EqualizerActivity again = Robolectric.buildActivity(EqualizerActivity.class, started).setup().get();
        idle();
        assertEquals(2, again.equalizer.getCurrentPreset());
        assertEquals(2, ((Spinner) again.findViewById(R.id.eqPresets)).getSelectedItemPosition());
    }
}
