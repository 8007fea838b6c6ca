/*
 * Robolectric test for the playlist browser: creating a playlist with name checks, renaming it and
 * deleting it. type() only fills the InputDialog and reads whether OK is enabled, so several names
 * can be tried in the same dialog before one is submitted with confirm(). The single test uses the
 * activity field shared by both helpers. It destroys its own controller at the end.
 */
package org.pelnotra.listscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.pelnotra.listscreens.ListScreens.await;
import static org.pelnotra.listscreens.ListScreens.dialog;
import static org.pelnotra.listscreens.ListScreens.row;
import static org.pelnotra.listscreens.ListScreens.tapMenuItem;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.TestRunner;
import app.store.AppStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;
import org.pelnotra.dialog.InputDialog;
import org.pelnotra.dialog.MessageDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(TestRunner.class)
public class MusicListBrowserScreenTest {
    private MusicListBrowserActivity activity;

    @Before
    public void setUp() {
        ListScreens.assumeObjectBox();
    }

    /** Types the name into the shown InputDialog; returns whether OK accepts it. */
    private boolean type(String tag, String name) throws InterruptedException {
        InputDialog input = (InputDialog) dialog(activity, tag);
        ((EditText) input.requireView().findViewById(R.id.input_dialog_edit)).setText(name);
        return input.requireView().findViewById(R.id.input_dialog_ok).isEnabled();
    }

    /**
     * Clicks OK in the input dialog shown under the tag, which submits the typed name.
     */
    private void confirm(String tag) throws InterruptedException {
        dialog(activity, tag).requireView().findViewById(R.id.input_dialog_ok).performClick();
    }

    @Test
    public void playlistIsCreatedRefusedRenamedAndDeleted() throws InterruptedException {
        AppStore store = AppStore.getInstance();
        // Used exists beforehand so the duplicate-name check has something to refuse.
        store.createPlaylist("Used");
        ActivityController<MusicListBrowserActivity> controller = Robolectric.buildActivity(MusicListBrowserActivity.class).setup();
        activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvMusicListBrowser);
        await(() -> activity.adapter.items.size() == 1);

        activity.findViewById(R.id.btnCreateMusicList).performClick();
        // An empty name, a name already taken and __favorite are all refused; only Road enables
        // OK.
        assertFalse(type("createMusicList", ""));
        assertFalse(type("createMusicList", "Used"));
        assertFalse(type("createMusicList", "__favorite"));
        assertTrue(type("createMusicList", "Road"));
        confirm("createMusicList");
        await(() -> activity.adapter.items.size() == 2);
        // The new playlist is expected on row 0, ahead of Used.
        assertEquals("Road", ((TextView) row(list, 0).findViewById(R.id.tvMusicListName)).getText().toString());

        row(list, 0).findViewById(R.id.btnOptionMenu).performClick();
        tapMenuItem(activity, "editMusicList", 0);
        // A rename to a name that is already taken is refused just as it is on create.
        assertFalse(type("renameMusicList", "Used"));
        assertTrue(type("renameMusicList", "Trip"));
        confirm("renameMusicList");
        // Waits for both the store and the first adapter item to carry the new name.
        await(() -> store.getPlaylist("Trip") != null && "Trip".equals(activity.adapter.items.get(0).entity.name));
        assertNull(store.getPlaylist("Road"));

        row(list, 0).findViewById(R.id.btnOptionMenu).performClick();
        tapMenuItem(activity, "editMusicList", 1);
        MessageDialog confirmDelete = (MessageDialog) dialog(activity, "deleteMusicList");
        // The delete confirmation is titled with the playlist's name.
        assertEquals("Trip", confirmDelete.mTitle);
        confirmDelete.mPositiveButtonClickListener.onClick(confirmDelete.getDialog(), -1);
        await(() -> store.getPlaylist("Trip") == null);
        assertEquals(1, activity.adapter.items.size());
        assertEquals("Used", activity.adapter.items.get(0).entity.name);
        // Destroyed here rather than in an @After method, so a test that fails earlier leaves its
        // activity undestroyed.
        controller.pause().stop().destroy();
    }
}
