/*
 * Drives the app's screens end to end under Robolectric: launch through the welcome screen, the
 * navigation rows, searching the local music list, the theme choice, the play-with-other-apps
 * setting and the name input dialog. Each test builds activities and services directly, clicks
 * views, and then drains the main looper before reading state, because clicks and bindings post
 * their work. Started screens are read one at a time from the application's shadow, which removes
 * each intent as it is read. Every test is skipped on hosts whose architecture is neither amd64
 * nor x86_64.
 */
package org.pelnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;

import app.databinding.setting.SearchBarBinding;
import app.player.ui.PlaybackPrefs;
import app.store.AppStore;
import app.store.FavoritePlaylist;

import com.musicplayer.mp3player.equalizergo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelnotra.activity.navigation.NavigationActivity;
import org.pelnotra.activity.search.SearchActivity;
import org.pelnotra.activity.setting.SettingActivity;
import org.pelnotra.activity.welcome.WelcomeActivity;
import org.pelnotra.dialog.InputDialog;
import org.pelnotra.dialog.MessageDialog;
import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.Music;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(app.TestRunner.class)
public class AppShellTest {

    private Application app;

    @Before
    public void setUp() {
        String arch = System.getProperty("os.arch");
        // An assumption rather than an assertion, so on other architectures each test is reported
        // as skipped instead of failed.
        Assume.assumeTrue("ObjectBox JNI is x86_64 only", arch.equals("amd64") || arch.equals("x86_64"));
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper, such as posts made by clicks,
        // data binding or dialog commits, so the checks that follow see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        // The shadow hands out started intents in order and removes each one it returns, so
        // repeated calls walk through the starts one by one and give null once none are left.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launcherOpensMainScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // Only the first requested permission is checked, so other permissions asked in the same
        // request do not matter here.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, asked.requestedPermissions[0]);
        // Denied: the app goes on all the same.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        // Moves the looper clock ahead by two seconds, so a forward to the main screen that was
        // posted with a delay within that span runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(NavigationActivity.class.getName(), nextStarted());
        assertTrue(welcome.isFinishing());

        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Setting up the main screen on its own, without the welcome screen, is enough for its
        // view model to report isBound.
        assertTrue(main.binding.viewModel.isBound);
        // The first child of feedbackLayout carries the label, so the row names the local music
        // screen that the next test expects it to open.
        assertEquals(app.getString(R.string.menu_local_music),
                ((TextView) main.binding.feedbackLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // This array and screens are paired by index and must stay the same length, eight each.
        // For example, ratingButton at index 7 must open setting.SettingActivity.
        View[] rows = {main.binding.feedbackLayout, main.binding.privacyLayout, main.binding.themeLayoutThree,
                main.binding.themeLayoutTwo, main.binding.themeLayoutOne, main.binding.themeLayoutFour,
                main.binding.playWithOtherAppLayout, main.binding.ratingButton};
        String[] screens = {"localmusic.LocalMusicActivity", "browser.musiclist.MusicListBrowserActivity",
                "favorite.FavoriteActivity", "browser.artist.ArtistBrowserActivity",
                "browser.album.AlbumBrowserActivity", "history.HistoryActivity",
                "search.SearchActivity", "setting.SettingActivity"};
        for (int i = 0; i < rows.length; i++) {
            // Each click's intent is read straight away, so a row that started nothing would give
            // null here instead of reusing an earlier intent.
            rows[i].performClick();
            assertEquals("org.pelnotra.activity." + screens[i], nextStarted());
        }
    }

    /** Types into the search field and waits for the search off the main thread to post. */
    private static List<Music> typeAndWait(SearchActivity activity, String text) throws InterruptedException {
        // findBinding climbs from the result list up to the root of its bound layout, so the
        // search bar's binding is reached through any of its views.
        SearchBarBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.rvSearchResult));
        // The loop below compares by reference, so it waits for a new list object to be posted,
        // not for different contents.
        List<Music> before = activity.viewModel.results.getValue();
        binding.searchEdit.setText(text);
        idle();
        // This waits at most 250 rounds of 20 ms, five seconds in all. Empty text skips the wait,
        // because it is expected to settle in the first idle. On timeout the old list is returned
        // and the caller's assertion fails.
        for (int i = 0; i < 250 && !text.isEmpty() && activity.viewModel.results.getValue() == before; i++) {
            Thread.sleep(20);
            idle();
        }
        return activity.viewModel.results.getValue();
    }

    @Test
    public void searchMatchesByWordAndEmptyQueryListsNothing() throws InterruptedException {
        AppStore store = AppStore.getInstance();
        List<Music> songs = Arrays.asList(
                new Music(0, "Love Me", "Ann", "First", "/m/1.mp3", "", 1000, 1),
                new Music(0, "Rain", "Bob", "Summer Love", "/m/2.mp3", "", 1000, 2),
                new Music(0, "Sun", "Cid", "Second", "/m/3.mp3", "", 1000, 3));
        // The songs go into the store's box and also into the local music playlist, which is
        // saved, because the search below runs over that list rather than the whole box.
        store.musicBox.put(songs);
        FavoritePlaylist local = store.getLocalMusicList();
        local.getMusics().addAll(songs);
        store.updatePlaylist(local);

        // Only the intent matters here: the start is recorded on the application's shadow, and the
        // next line builds the real search screen from it.
        SearchActivity.start(Robolectric.buildActivity(NavigationActivity.class).setup().get(), 1, "__local_music");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Matching ignores case and looks at more than titles: "love" finds the title "Love Me"
        // and the album "Summer Love", which gives 2, while "Sun" has neither.
        assertEquals(2, typeAndWait(activity, "love").size());
        assertEquals(0, typeAndWait(activity, "jazz").size());
        // When nothing matches, the result list is empty and the view model's message switches to
        // the no-result text.
        assertEquals(app.getString(R.string.search_no_result), activity.viewModel.message.getValue());
        assertTrue(typeAndWait(activity, "").isEmpty());
        // Clearing the query empties the list and resets the message to an empty string, not to
        // the no-result text.
        assertEquals("", activity.viewModel.message.getValue());
    }

    /** In a sandbox of its own: a mode change recreates every live activity, also those of other tests. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void themeChoiceIsAppliedAndKeptAfterRestart() {
        // As in the menu test, the ratingButton row is the way into the settings screen.
        Robolectric.buildActivity(NavigationActivity.class).setup().get().binding.ratingButton.performClick();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SettingActivity settings = controller.get();
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.setting_version)).getText().toString());
        // When no choice has been saved yet, the follow-system mark is the one shown.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_theme_follow_system_mark).getVisibility());
        settings.findViewById(R.id.setting_theme_dark).performClick();
        idle();
        // Tapping the dark option sets the process-wide default night mode at once, not only for
        // this screen.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Resetting the mode and then calling PlaybackPrefs.init acts like a restart: the saved
        // choice must put dark mode back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        PlaybackPrefs.init(app);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The first settings screen is destroyed before a new one is built, so the marks read
        // below come only from the saved choice.
        controller.destroy();
        ActivityController<SettingActivity> reopened = Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(View.VISIBLE, reopened.get().findViewById(R.id.setting_theme_dark_mark).getVisibility());
        assertEquals(View.INVISIBLE, reopened.get().findViewById(R.id.setting_theme_follow_system_mark).getVisibility());
        reopened.destroy();
    }

    private static MessageDialog confirmPlayWithOtherApps(SettingActivity settings) {
        // idle lets the dialog fragment transaction commit. Without it the tag lookup would find
        // nothing, and the assertion below would fail here rather than in the caller.
        settings.findViewById(R.id.setting_play_with_other_app).performClick();
        idle();
        MessageDialog dialog = (MessageDialog) settings.getSupportFragmentManager().findFragmentByTag("PlayWithOtherAppTips");
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void playWithOtherAppsIsSetOnOkOnly() {
        // A real service is created and its binder is registered for bindService, so the settings
        // screen's player client connects to this very instance and its config can be read.
        AppPlayerService service = Robolectric.buildService(AppPlayerService.class).create().get();
        Intent bind = new Intent(app, AppPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        // The connection is delivered through the looper, so it is only checked after idle.
        assertTrue(settings.viewModel.playerHolder.getPlayerClient().isConnected());
        CompoundButton toggle = settings.playWithOtherAppSwitch;

        // Cancelling must leave both the switch and the player's ignoreAudioFocus flag off.
        confirmPlayWithOtherApps(settings).getView().findViewById(R.id.message_dialog_negative).performClick();
        idle();
        assertFalse(toggle.isChecked());
        assertFalse(service.player.config.ignoreAudioFocus);

        // A second opening of the same dialog, confirmed this time, turns on both the switch and
        // the service's flag.
        confirmPlayWithOtherApps(settings).getView().findViewById(R.id.message_dialog_positive).performClick();
        idle();
        assertTrue(toggle.isChecked());
        assertTrue(service.player.config.ignoreAudioFocus);

        // A fresh settings screen and a fresh service both read true, so the choice is stored and
        // not only held in memory.
        assertTrue(Robolectric.buildActivity(SettingActivity.class).setup().get().playWithOtherAppSwitch.isChecked());
        assertTrue(Robolectric.buildService(AppPlayerService.class).create().get().player.config.ignoreAudioFocus);
    }

    @Test
    public void inputDialogRefusesAnEmptyName() {
        NavigationActivity host = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        List<String> confirmed = new ArrayList<>();
        InputDialog dialog = new InputDialog();
        // The listener only collects what the dialog confirms, so the list shows both whether it
        // was called and with what text.
        dialog.mInputConfirmListener = confirmed::add;
        dialog.show(host.getSupportFragmentManager(), "input");
        idle();
        EditText edit = dialog.getView().findViewById(R.id.input_dialog_edit);
        Button ok = dialog.getView().findViewById(R.id.input_dialog_ok);

        // A name of only spaces counts as empty: OK ends up disabled, nothing is confirmed and the
        // dialog stays added.
        edit.setText("   ");
        ok.performClick();
        idle();
        assertFalse(ok.isEnabled());
        assertTrue(confirmed.isEmpty());
        assertTrue(dialog.isAdded());

        // Surrounding spaces are trimmed before the name is passed on, so the listener gets "Road
        // trip" exactly once and the dialog dismisses itself.
        edit.setText(" Road trip ");
        ok.performClick();
        idle();
        assertEquals(Arrays.asList("Road trip"), confirmed);
        assertFalse(dialog.isAdded());
    }
}
