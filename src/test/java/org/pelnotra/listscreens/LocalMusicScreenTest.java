/*
 * Robolectric tests for the local music screen: scanning device audio through a fake MediaStore
 * provider, playing from a tapped row, the per-song menu, multi-select and sorting by title. Each
 * test first seeds data, either with ListScreens.localMusic or through AudioProvider.ROWS. open()
 * then launches the activity, keeps its controller and waits for the list fragment to finish
 * loading. The controller held in the field lets tearDown take the activity through pause, stop
 * and destroy after each test. setUp skips each test on hosts that are not x86-64 and empties
 * ROWS.
 */
package org.pelnotra.listscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelnotra.listscreens.ListScreens.await;
import static org.pelnotra.listscreens.ListScreens.dialog;
import static org.pelnotra.listscreens.ListScreens.row;
import static org.pelnotra.listscreens.ListScreens.tapMenuItem;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.TestRunner;
import app.store.AppStore;
import app.store.FavoritePlaylist;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelnotra.activity.localmusic.LocalMusicActivity;
import org.pelnotra.activity.multichoice.MusicMultiChoiceActivity;
import org.pelnotra.dialog.AddToMusicListDialog;
import org.pelnotra.dialog.MessageDialog;
import org.pelnotra.fragment.musiclist.BaseMusicListFragment;
import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.Music;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(TestRunner.class)
public class LocalMusicScreenTest {

    /** The device's MediaStore audio table. */
    public static class AudioProvider extends ContentProvider {
        /**
         * Static, so rows added by a test are seen by the provider instance Robolectric creates;
         * that is also why setUp clears it before every test.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATE_ADDED});
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ActivityController<LocalMusicActivity> controller;
    private LocalMusicActivity activity;

    @Before
    public void setUp() {
        ListScreens.assumeObjectBox();
        AudioProvider.ROWS.clear();
    }

    @After
    public void tearDown() {
        // The controller stays null when a test is skipped or fails before open().
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Keeps both the controller and the activity in fields, so scan() and the tests can reach the
     * activity's views and dialogs.
     */
    private BaseMusicListFragment open() throws InterruptedException {
        controller = Robolectric.buildActivity(LocalMusicActivity.class).setup();
        activity = controller.get();
        BaseMusicListFragment fragment = (BaseMusicListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.musicListContainer);
        await(() -> !fragment.mViewModel.loading.getValue());
        return fragment;
    }

    /**
     * Keeps order and duplicates, unlike a set, because these tests assert the list's order.
     */
    private List<String> titles(List<Music> musics) {
        List<String> titles = new ArrayList<>();
        for (Music music : musics) {
            titles.add(music.getTitle());
        }
        return titles;
    }

    /**
     * The scan has to be confirmed in the scanMusicPrompt dialog first. The helper then waits for
     * the local list to reach the expected size, and afterwards dismisses the dialog shown under
     * scanMusic.
     */
    private void scan(int expectedLocal) throws InterruptedException {
        activity.findViewById(R.id.btnScanMusic).performClick();
        MessageDialog prompt = (MessageDialog) dialog(activity, "scanMusicPrompt");
        prompt.mPositiveButtonClickListener.onClick(prompt.getDialog(), -1);
        await(() -> AppStore.getInstance().getLocalMusicList().getMusics().size() == expectedLocal);
        dialog(activity, "scanMusic").dismiss();
    }

    @Test
    public void scanStoresEachDeviceSongOnceAndReloadsTheList() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(AudioProvider.class, MediaStore.AUTHORITY);
        // Both permissions are granted, the newer media-audio one and the older storage one, so
        // whichever the scan checks for passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        AudioProvider.ROWS.add(new Object[]{1L, "One", "A", "X", 1000, 10L});
        AudioProvider.ROWS.add(new Object[]{2L, "Two", "B", "Y", 2000, 20L});
        BaseMusicListFragment fragment = open();

        scan(2);
        // The second scan sees One and Two again, plus Three.
        AudioProvider.ROWS.add(new Object[]{3L, "Three", "C", "Z", 3000, 30L});
        scan(3);

        // Three songs after two scans of 2 and then 3 rows show that songs already stored are not
        // stored a second time.
        assertEquals(3, AppStore.getInstance().musicBox.count());
        await(() -> fragment.mMusicListAdapter.musics.size() == 3);
        // The list follows the order of the rows in the provider.
        assertEquals(List.of("One", "Two", "Three"), titles(fragment.mMusicListAdapter.musics));
    }

    @Test
    public void tappedSongPlaysTheListFromThere() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Binds the player service the same way as the history playback test, so the fragment's
        // player view model can connect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppPlayerService.class),
                Robolectric.setupService(AppPlayerService.class).onBind(new Intent(app, AppPlayerService.class)));
        ListScreens.localMusic("First", "Second", "Third");
        BaseMusicListFragment fragment = open();
        await(() -> fragment.mMusicListAdapter.musics.size() == 3);

        // The click goes to the musicListItem view inside the row, not to the row view itself.
        row(fragment.mRecyclerView, 1).findViewById(R.id.musicListItem).performClick();

        await(() -> fragment.mPlayerViewModel.getPlayerClient().playerState.playingMusicItem != null);
        assertEquals("Second", fragment.mPlayerViewModel.getPlayerClient().playerState.playingMusicItem.title);
        // Position 1 shows that the whole local list was queued, starting at the tapped song.
        assertEquals(1, fragment.mPlayerViewModel.getPlayerClient().playerState.position);
    }

    @Test
    public void songMenuAddsToPlaylistAndFavouritesAndRemoves() throws InterruptedException {
        AppStore store = AppStore.getInstance();
        Music[] musics = ListScreens.localMusic("First", "Second");
        // Mix is the one playlist expected in the add-to-list dialog below.
        store.createPlaylist("Mix");
        BaseMusicListFragment fragment = open();
        await(() -> fragment.mMusicListAdapter.musics.size() == 2);
        // The same button is reused for every menu below; it stays on row 0, which holds First
        // until the final removal.
        View menuButton = row(fragment.mRecyclerView, 0).findViewById(R.id.btnOptionMenu);

        menuButton.performClick();
        tapMenuItem(activity, "musicItemMenu", 1);
        await(() -> store.isFavorite(musics[0]));

        menuButton.performClick();
        // Menu item 2 opens the dialog for adding the song to a music list, tagged addToMusicList.
        tapMenuItem(activity, "musicItemMenu", 2);
        RecyclerView lists = dialog(activity, "addToMusicList").requireView().findViewById(R.id.rvAddToMusicList);
        await(() -> lists.getAdapter().getItemCount() == 1);
        row(lists, 0).performClick();
        dialog(activity, "addToMusicList").requireView().findViewById(R.id.btnAddToMusicListOk).performClick();
        await(() -> store.getPlaylist("Mix").getMusics().contains(musics[0]));

        // A list already holding the song cannot be chosen again.
        menuButton.performClick();
        tapMenuItem(activity, "musicItemMenu", 2);
        RecyclerView again = dialog(activity, "addToMusicList").requireView().findViewById(R.id.rvAddToMusicList);
        await(() -> again.getAdapter().getItemCount() == 1);
        row(again, 0).performClick();
        // The tap on Mix selects nothing, because Mix already holds First.
        assertTrue(((AddToMusicListDialog) dialog(activity, "addToMusicList")).controller.tracker.getSelectedPositions().isEmpty());
        // Dismissed so that the next lookup by this tag cannot find this stale dialog.
        dialog(activity, "addToMusicList").dismiss();

        menuButton.performClick();
        // Menu item 4 removes the song from local music, leaving only Second.
        tapMenuItem(activity, "musicItemMenu", 4);
        await(() -> store.getLocalMusicList().getMusics().size() == 1);
        assertEquals(List.of("Second"), titles(fragment.mMusicListAdapter.musics));
    }

    @Test
    public void multiSelectAddsAndRemovesTheChosenSongs() throws InterruptedException {
        AppStore store = AppStore.getInstance();
        ListScreens.localMusic("First", "Second");
        store.createPlaylist("Mix");
        BaseMusicListFragment fragment = open();
        await(() -> fragment.mMusicListAdapter.musics.size() == 2);

        // A long press starts the multi-choice screen for a result, with the long-pressed song
        // already selected.
        row(fragment.mRecyclerView, 0).findViewById(R.id.musicListItem).performLongClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        MusicMultiChoiceActivity multiChoice = Robolectric.buildActivity(MusicMultiChoiceActivity.class, intent).setup().get();
        assertEquals(1, multiChoice.adapter.getSelectedCount());

        multiChoice.findViewById(R.id.btnSelectAll).performClick();
        assertTrue(multiChoice.isAllSelected());
        multiChoice.findViewById(R.id.btnAddToFavorite).performClick();
        await(() -> store.getFavorites().getMusics().size() == 2);

        multiChoice.findViewById(R.id.btnAddToMusicList).performClick();
        RecyclerView lists = dialog(multiChoice, "addToMusicList").requireView().findViewById(R.id.rvAddToMusicList);
        await(() -> lists.getAdapter().getItemCount() == 1);
        row(lists, 0).performClick();
        dialog(multiChoice, "addToMusicList").requireView().findViewById(R.id.btnAddToMusicListOk).performClick();
        await(() -> store.getPlaylist("Mix").getMusics().size() == 2);
        // Adding to a music list finishes the multi-choice activity.
        assertTrue(multiChoice.isFinishing());

        // The first instance has finished, so a second one is built from the same Intent to test
        // removal.
        MusicMultiChoiceActivity remover = Robolectric.buildActivity(MusicMultiChoiceActivity.class, intent).setup().get();
        remover.findViewById(R.id.btnSelectAll).performClick();
        remover.findViewById(R.id.btnRemove).performClick();
        MessageDialog confirm = (MessageDialog) dialog(remover, "removeSelected");
        confirm.mPositiveButtonClickListener.onClick(confirm.getDialog(), -1);
        await(() -> store.getLocalMusicList().getMusics().isEmpty());
        assertEquals(2, shadowOf(remover).getResultCode());
        assertTrue(remover.isFinishing());
    }

    @Test
    public void sortByTitleReordersAndKeepsTheOrder() throws InterruptedException {
        // The titles are stored in this order on purpose. A case-insensitive title sort should
        // give apple, Banana, Cherry, whereas a plain String comparison would give Banana, Cherry,
        // apple.
        ListScreens.localMusic("Banana", "apple", "Cherry");
        BaseMusicListFragment fragment = open();
        await(() -> fragment.mMusicListAdapter.musics.size() == 3);
        assertEquals(List.of("Banana", "apple", "Cherry"), titles(fragment.mMusicListAdapter.musics));

        activity.findViewById(R.id.btnSort).performClick();
        // Item 1 of the sort menu sorts by title.
        tapMenuItem(activity, "sortMusicList", 1);

        await(() -> titles(fragment.mMusicListAdapter.musics).equals(List.of("apple", "Banana", "Cherry")));
        // The chosen order is saved on the local list's entity, not only applied to the screen.
        assertEquals(FavoritePlaylist.SortOrder.BY_TITLE, AppStore.getInstance().getLocalMusicList().entity.sortOrder);
    }
}
