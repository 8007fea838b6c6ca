/*
 * Robolectric tests for the album and artist browsers and their detail screens, and for the
 * history and favourites screens, all run against the app's AppStore. setUp skips each test unless
 * os.arch is amd64 or x86_64, and then stores three songs. Each test launches an activity with
 * Robolectric.buildActivity and waits with ListScreens.await until background loads finish. It
 * then taps rows, menus and dialog buttons, and checks both the adapter contents and the store.
 * Launched activities are never started for real, so the test reads the recorded Intent and builds
 * the next activity from it by hand.
 */
package org.pelnotra.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelnotra.listscreens.ListScreens.assumeObjectBox;
import static org.pelnotra.listscreens.ListScreens.await;
import static org.pelnotra.listscreens.ListScreens.dialog;
import static org.pelnotra.listscreens.ListScreens.row;
import static org.pelnotra.listscreens.ListScreens.tapMenuItem;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.musicplayer.mp3player.equalizergo.R;

import app.TestRunner;
import app.album.AlbumAdapter;
import app.browser.artist.ArtistBrowserAdapter;
import app.glide.ImageRequestManager;
import app.store.AppStore;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelnotra.activity.browser.album.AlbumBrowserActivity;
import org.pelnotra.activity.browser.artist.ArtistBrowserActivity;
import org.pelnotra.activity.detail.album.AlbumDetailActivity;
import org.pelnotra.activity.detail.artist.ArtistDetailActivity;
import org.pelnotra.activity.favorite.FavoriteActivity;
import org.pelnotra.activity.history.HistoryActivity;
import org.pelnotra.dialog.MessageDialog;
import org.pelnotra.fragment.musiclist.BaseMusicListFragment;
import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.HistoryEntity;
import org.pelnotra.store.Music;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(TestRunner.class)
public class LibraryScreensTest {
    /**
     * Two artists and two albums: Ann has One and Three, Bob has Two, album Blue holds One and
     * Two, and Red holds Three. Every expected set in the tests below follows from this layout.
     */
    private Music one, two, three;

    @Before
    public void setUp() {
        // The assumption comes first so that a skipped test writes nothing to the store.
        assumeObjectBox();
        one = song("One", "Ann", "Blue", 1);
        two = song("Two", "Bob", "Blue", 2);
        three = song("Three", "Ann", "Red", 3);
    }

    /**
     * The song is put into musicBox straight away, so every screen opened later can load it; n
     * keeps each content URI distinct, e.g. n = 2 gives …/media/2.
     */
    private static Music song(String title, String artist, String album, int n) {
        String uri = "content://media/external/audio/media/" + n;
        Music music = new Music(0, title, artist, album, uri, uri, 1000, n);
        AppStore.getInstance().musicBox.put(music);
        return music;
    }

    /**
     * Stores one history entry pointing at the song. The tests play One at 10 and Two at 20, and
     * then expect One on row 0 and Two on row 1.
     */
    private static void played(Music music, long time) {
        HistoryEntity entity = new HistoryEntity();
        entity.timestamp = time;
        entity.music.setTarget(music);
        AppStore.getInstance().historyBox.put(entity);
    }

    /**
     * A TreeSet ignores list order and folds duplicate titles, so it is only used where the
     * screen's order is not being asserted.
     */
    private static Set<String> titles(List<Music> musics) {
        Set<String> titles = new TreeSet<>();
        for (Music music : musics) {
            titles.add(music.getTitle());
        }
        return titles;
    }

    /**
     * Looks up the list fragment hosted in musicListContainer and blocks until its view model
     * reports that loading has finished; reading the adapter before then could see an empty list.
     */
    private static BaseMusicListFragment listOf(FragmentActivity activity) throws InterruptedException {
        BaseMusicListFragment fragment = (BaseMusicListFragment) activity.getSupportFragmentManager()
               .findFragmentById(R.id.musicListContainer);
        await(() -> !fragment.mViewModel.loading.getValue());
        return fragment;
    }

    private static void confirm(HistoryActivity activity, String tag) throws InterruptedException {
        MessageDialog dialog = (MessageDialog) dialog(activity, tag);
        // -1 is DialogInterface.BUTTON_POSITIVE. Calling the listener directly runs the confirm
        // action without needing a laid-out dialog button.
        dialog.mPositiveButtonClickListener.onClick(dialog.getDialog(), -1);
    }

    @Test
    public void albumBrowserListsDistinctAlbumsAndDetailShowsTheAlbumSongs() throws InterruptedException {
        AlbumBrowserActivity browser = Robolectric.buildActivity(AlbumBrowserActivity.class).setup().get();
        AlbumAdapter adapter = (AlbumAdapter) browser.recyclerView.getAdapter();
        // Three songs give two albums, because Blue is shared by One and Two.
        await(() -> adapter.albums.size() == 2);
        assertEquals(Set.of("Blue", "Red"), new TreeSet<>(adapter.albums));

        // The row is found with indexOf because the adapter's album order is not fixed by this
        // test.
        row(browser.recyclerView, adapter.albums.indexOf("Blue")).performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        // The extra carries a prefixed key ("album:Blue"), while the title shows the label "Album:
        // Blue".
        assertEquals("album:Blue", intent.getStringExtra("ALBUM"));
        // Robolectric only records started activities, so the detail screen is built from the
        // captured Intent.
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        assertEquals("Album: Blue", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        BaseMusicListFragment fragment = listOf(detail);
        assertEquals(Set.of("One", "Two"), titles(fragment.mMusicListAdapter.musics));

        // Song menu item 1 adds to the favourites when the song is not one yet.
        row(fragment.mRecyclerView, 0).findViewById(R.id.btnOptionMenu).performClick();
        tapMenuItem(detail, "musicItemMenu", 1);
        // Whichever song ends up first in the list is the one checked, since the order inside the
        // album is not asserted.
        Music first = fragment.mMusicListAdapter.musics.get(0);
        await(() -> AppStore.getInstance().isFavorite(first));
    }

    @Test
    public void artistBrowserListsDistinctArtistsAndDetailShowsTheArtistSongs() throws InterruptedException {
        ArtistBrowserActivity browser = Robolectric.buildActivity(ArtistBrowserActivity.class).setup().get();
        ArtistBrowserAdapter adapter = (ArtistBrowserAdapter) browser.recyclerView.getAdapter();
        // Three songs give two artists, because Ann has both One and Three.
        await(() -> adapter.artists.size() == 2);
        assertEquals(Set.of("Ann", "Bob"), new TreeSet<>(adapter.artists));

        row(browser.recyclerView, adapter.artists.indexOf("Ann")).performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals("artist:Ann", intent.getStringExtra("ARTIST"));
        ArtistDetailActivity detail = Robolectric.buildActivity(ArtistDetailActivity.class, intent).setup().get();
        assertEquals("Artist: Ann", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // Ann's detail list must hold exactly her two songs, One and Three.
        assertEquals(Set.of("One", "Three"), titles(listOf(detail).mMusicListAdapter.musics));
    }

    @Test
    public void historyPlaysAllFromTheTappedRow() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the service's binder for bindService, so the activity's player view model can
        // connect under Robolectric; without this, connected would never become true and the await
        // below would fail.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppPlayerService.class),
                Robolectric.setupService(AppPlayerService.class).onBind(new Intent(app, AppPlayerService.class)));
        played(one, 10);
        played(two, 20);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        // Both the history load and the player connection must be done before a tap can start
        // playback.
        await(() -> activity.adapter.items.size() == 2 && Boolean.TRUE.equals(activity.playerViewModel.connected.getValue()));

        // Row 1 is Two, the entry with the later timestamp (20).
        row(list, 1).performClick();
        confirm(activity, "playMusic");

        await(() -> activity.playerViewModel.getPlayerClient().playerState.playingMusicItem != null);
        assertEquals("Two", activity.playerViewModel.getPlayerClient().playerState.playingMusicItem.title);
        // Position 1 shows that the whole history became the play queue, starting at the tapped
        // row, rather than Two alone.
        assertEquals(1, activity.playerViewModel.getPlayerClient().playerState.position);
    }

    @Test
    public void historyRemovesOneEntryThenClearsAll() throws InterruptedException {
        AppStore store = AppStore.getInstance();
        played(one, 10);
        played(two, 20);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        await(() -> activity.adapter.items.size() == 2);

        row(list, 0).findViewById(R.id.btnRemove).performClick();
        confirm(activity, "removeHistory");
        // The adapter is checked right after confirming with no wait, while the store deletion
        // below is awaited.
        assertEquals(1, activity.adapter.items.size());
        assertEquals("Two", activity.adapter.items.get(0).getMusic().getTitle());
        await(() -> store.historyBox.count() == 1);

        // Clear-all goes through its own confirmation dialog tagged clearHistory.
        activity.findViewById(R.id.btnClearHistory).performClick();
        confirm(activity, "clearHistory");
        assertTrue(activity.adapter.items.isEmpty());
        await(() -> store.historyBox.count() == 0);
    }

    @Test
    public void favouritesShowTheFavouriteSongsAndRemoveFromThem() throws InterruptedException {
        AppStore store = AppStore.getInstance();
        // Neither song is a favourite yet, so each toggle adds it.
        store.toggleFavorite(one);
        store.toggleFavorite(two);
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        BaseMusicListFragment fragment = listOf(activity);
        await(() -> fragment.mMusicListAdapter.musics.size() == 2);

        row(fragment.mRecyclerView, 0).findViewById(R.id.btnOptionMenu).performClick();
        // On this screen, menu item 3 removes the song from the favourites; row 0 is expected to
        // be One, as the assert below shows.
        tapMenuItem(activity, "musicItemMenu", 3);
        await(() -> fragment.mMusicListAdapter.musics.size() == 1);
        assertFalse(store.isFavorite(one));

        // Any store change reloads the list.
        store.toggleFavorite(three);
        await(() -> titles(fragment.mMusicListAdapter.musics).equals(Set.of("Two", "Three")));
    }

    @Test
    public void glideHandsOutTheAppRequestManager() {
        // Glide.with hands out the app's ImageRequestManager subclass rather than a plain
        // RequestManager.
        assertTrue(Glide.with(RuntimeEnvironment.getApplication()) instanceof ImageRequestManager);
    }
}
