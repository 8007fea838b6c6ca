/*
 * Checks the ObjectBox-backed AppStore through its tasks and methods: scanning with
 * de-duplication, playlist naming rules, favorites, history and persisted order. Before each test
 * the store is initialised on the Robolectric application, and the test is skipped off x86_64.
 * Background work is awaited by idling the main looper or by polling, and some tests call
 * AppStore.init again to check what a reopened store reads back.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.browser.musiclist.DeleteMusicListTask;
import app.browser.musiclist.FindMusicListTask;
import app.browser.musiclist.RenameMusicListTask;
import app.multichoice.AddToFavoritesTask;
import app.multichoice.RemoveFromPlaylistTask;
import app.player.ui.MusicConverter;
import app.service.action.AddHistoryAction;
import app.ui.dialog.ScanTask;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.HistoryEntity;
import org.pelnotra.store.Music;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.talroro.audio.MusicItem;

@RunWith(app.TestRunner.class)
public class AppStoreTest {
    private AppStore store;

    @Before
    public void open() {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("ObjectBox JNI is x86_64 only", arch.equals("amd64") || arch.equals("x86_64"));
        AppStore.init(RuntimeEnvironment.getApplication());
        store = AppStore.getInstance();
    }

    private static Music song(String title, long addTime) {
        // Id 0 marks a new object, so ObjectBox assigns a fresh id when the object is put.
        return new Music(0, title, "artist", "album", "/music/" + title + ".mp3", "", 1000, addTime);
    }

    private List<Music> stored(Music... musics) {
        List<Music> list = Arrays.asList(musics);
        // put writes the assigned ids back into these same objects, which later assertions
        // compare.
        store.musicBox.put(list);
        return list;
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanStoresEachUriOnceAndOffersOnlySongsNotInLocalMusic() {
        List<Music> first = Arrays.asList(song("a", 1), song("b", 2));
        // A scan returns the songs it offers; on an empty store both are offered, and the first
        // one now has a stored id.
        List<?> offered = (List<?>) Single.create(new ScanTask(null, first)).blockingGet();
        assertEquals(2, offered.size());
        assertTrue(first.get(0).id > 0);

        List<Music> again = Arrays.asList(song("a", 1), song("b", 2));
        Single.create(new ScanTask(null, again)).blockingGet();
        assertEquals(2, store.musicBox.count());
        // Scanning the same URIs again reuses the stored rows: the count stays 2, and the new
        // objects receive the old ids.
        assertEquals(first.get(0).id, again.get(0).id);

        AtomicInteger localChanges = new AtomicInteger();
        // The listener is set only around this change and counted after idling the main looper;
        // exactly one call is expected.
        store.localMusicListener = localChanges::incrementAndGet;
        FavoritePlaylist local = store.getLocalMusicList();
        local.getMusics().add(first.get(0));
        store.updatePlaylist(local);
        idleMain();
        store.localMusicListener = null;
        assertEquals(1, localChanges.get());

        offered = (List<?>) Single.create(new ScanTask(null, Arrays.asList(song("a", 1), song("b", 2)))).blockingGet();
        // Now that "a" is in the local music list, only "b" is offered.
        assertEquals(1, offered.size());
        assertEquals("b", ((Music) offered.get(0)).getTitle());
    }

    @Test
    public void playlistIsCreatedRenamedRefusedAndDeletedWhileBuiltInListsStay() {
        FavoritePlaylist road = (FavoritePlaylist) Single.create(new FindMusicListTask("Road")).blockingGet();
        // Finding a missing list creates it, and createPlaylist on the same name returns that same
        // list.
        assertEquals(road, store.createPlaylist("Road"));
        assertFalse(store.isNameUnused("Road"));
        // The built-in list names count as used, and toValidName appends " (2)" to a taken name.
        assertFalse(store.isNameUnused("__favorite"));
        assertFalse(store.isNameUnused("__local_music"));
        assertEquals("__favorite (2)", store.toValidName("__favorite"));

        // An empty new name is refused, so "Road" still exists; renaming to "Trip" then frees
        // "Road".
        Single.create(new RenameMusicListTask(road, "")).subscribe();
        assertNotNull(store.getPlaylist("Road"));
        Single.create(new RenameMusicListTask(road, "Trip")).subscribe();
        assertNull(store.getPlaylist("Road"));
        assertTrue(store.isNameUnused("Road"));
        assertEquals(road, store.getPlaylist("Trip"));

        FavoritePlaylist other = store.createPlaylist("Other");
        // Renaming onto a taken name stores the suffixed name "Trip (2)" instead.
        Single.create(new RenameMusicListTask(other, "Trip")).subscribe();
        assertEquals("Trip (2)", other.entity.name);
        assertEquals(other, store.getPlaylist("Trip (2)"));

        FavoritePlaylist favorites = store.getFavorites();
        // Deleting the built-in favorites list is refused, while deleting the renamed list removes
        // "Trip" and frees its name.
        Single.create(new DeleteMusicListTask(favorites)).subscribe();
        Single.create(new DeleteMusicListTask(road)).subscribe();
        assertTrue(AppStore.exists("__favorite"));
        assertFalse(AppStore.exists("Trip"));
        assertTrue(store.isNameUnused("Trip"));
    }

    @Test
    public void favoriteIsToggledAndListenersAreTold() {
        Music music = stored(song("a", 1)).get(0);
        AtomicInteger changes = new AtomicInteger();
        AppStore.ChangeListener listener = changes::incrementAndGet;
        store.addChangeListener(listener);
        try {
            // Toggling a copy made through MusicItem and back marks the stored song, checked by
            // its id.
            store.toggleFavorite(MusicConverter.toMusic(MusicConverter.toMusicItem(music)));
            assertTrue(store.isFavorite(music.id));
            assertEquals(Arrays.asList(music), store.getFavorites().getMusics());
            store.toggleFavorite(music);
            assertFalse(store.isFavorite(music));
            // Two toggles give two listener calls, counted only after idling the main looper.
            idleMain();
            assertEquals(2, changes.get());
            // Both tasks report true: adding the song to favorites, then removing it from
            // "__favorite".
            Single.create(new AddToFavoritesTask(Arrays.asList(music))).test().assertValue(true);
            Single.create(new RemoveFromPlaylistTask("__favorite", Arrays.asList(music))).test().assertValue(true);
        } finally {
            store.removeChangeListener(listener);
        }
    }

    @Test
    public void historyKeepsOneEntryPerSongWithTheNewestTime() throws InterruptedException {
        Music music = stored(song("a", 1)).get(0);
        AppPlayerService service = Robolectric.buildService(AppPlayerService.class).create().get();
        MusicItem item = MusicConverter.toMusicItem(music);
        // The first action completes within test(), and the sleep makes the second timestamp
        // strictly larger.
        Single.create(new AddHistoryAction(service, item)).test().assertComplete();
        long firstTime = store.historyBox.getAll().get(0).timestamp;
        Thread.sleep(5);
        Single.create(new AddHistoryAction(service, item)).subscribe();

        List<HistoryEntity> history = store.historyBox.getAll();
        // Adding the same song again replaces its entry instead of adding one, leaving one entry
        // with a newer time for the same song.
        assertEquals(1, history.size());
        assertTrue(history.get(0).timestamp > firstTime);
        assertEquals(music, history.get(0).getMusic());
    }

    @Test
    public void orderAndSortOrderSurviveReopening() throws InterruptedException {
        List<Music> musics = stored(song("c", 1), song("a", 2), song("b", 3));
        FavoritePlaylist list = store.createPlaylist("Mix");
        list.getMusics().addAll(musics);
        list.getMusics().addAll(musics);
        // Adding the same three songs twice keeps three, so a playlist holds each song once.
        assertEquals(3, list.getMusics().size());
        boolean[] sorted = {false};
        store.sortPlaylist(list, FavoritePlaylist.SortOrder.BY_TITLE, () -> sorted[0] = true);
        // Sorting finishes later and its callback needs the main looper idled, so this waits up to
        // 500 rounds of 10 ms, about 5 s.
        for (int i = 0; i < 500 && !sorted[0]; i++) {
            Thread.sleep(10);
            idleMain();
        }
        assertTrue(sorted[0]);

        // Reopening the store checks that both the sort order and the title order a, b, c (songs
        // 1, 2, 0) were saved.
        AppStore.init(RuntimeEnvironment.getApplication());
        FavoritePlaylist reopened = store.getPlaylist("Mix");
        assertEquals(FavoritePlaylist.SortOrder.BY_TITLE, reopened.entity.sortOrder);
        assertEquals(Arrays.asList(musics.get(1), musics.get(2), musics.get(0)), reopened.getMusics());

        List<Music> items = reopened.getMusics();
        // Moving the last song to the front gives c, a, b (songs 0, 1, 2); after updatePlaylist
        // and another reopen, that manual order is what comes back.
        items.add(0, items.remove(2));
        store.updatePlaylist(reopened);
        AppStore.init(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList(musics.get(0), musics.get(1), musics.get(2)), new ArrayList<>(store.getPlaylist("Mix").getMusics()));
        assertFalse(store.isNameUnused("Mix"));
        // The playlist loader must still complete on the reopened store.
        Single.create(new PlaylistLoader(store)).test().assertComplete();
    }
}
