/*
 * Static helpers for the screen tests. await is the single waiting primitive: it drains the
 * Robolectric main looper and polls a condition. row, dialog and tapMenuItem build on it to reach
 * laid-out RecyclerView rows and fragments shown under a tag. localMusic seeds the store.
 */
package org.pelnotra.listscreens;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import java.util.function.BooleanSupplier;

import org.junit.Assume;
import org.pelnotra.store.Music;

/** Helpers for driving the list screens: wait for background work, lay out rows, tap dialog items. */
public final class ListScreens {
    private ListScreens() {
    }

    public static void assumeObjectBox() {
        String arch = System.getProperty("os.arch");
        // Any other architecture turns the calling test into a skipped test, not a failure.
        Assume.assumeTrue(arch.equals("amd64") || arch.equals("x86_64"));
    }

    /**
     * Runs up to 500 rounds, each one idling the main looper, checking the condition and then
     * sleeping 10 ms. That is about five seconds before the test fails. Idling before each check
     * lets callbacks posted to the main thread from background work run.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    public static View row(RecyclerView recyclerView, int position) {
        // Forces a 1080×1920 measure and layout so ViewHolders exist; a position that does not fit
        // on that screen has no holder, and the dereference below throws.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // Waits for the fragment tag because dialogs are shown through the FragmentManager
        // asynchronously.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps item {@code index} of the BottomMenuDialog shown under {@code tag}. */
    public static void tapMenuItem(FragmentActivity activity, String tag, int index) throws InterruptedException {
        ViewGroup items = dialog(activity, tag).requireView().findViewById(R.id.bottomMenuItems);
        items.getChildAt(index).performClick();
        // Idles once so that the click's main-thread effects run before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the songs and adds them to local music, in this order. */
    static Music[] localMusic(String... titles) {
        AppStore store = AppStore.getInstance();
        Music[] musics = new Music[titles.length];
        FavoritePlaylist local = store.getLocalMusicList();
        for (int i = 0; i < titles.length; i++) {
            String uri = "content://media/external/audio/media/" + (100 + i);
            musics[i] = new Music(0, titles[i], "artist", "album", uri, uri, 1000, 1000L * (i + 1));
            store.musicBox.put(musics[i]);
            local.getMusics().add(musics[i]);
        }
        store.updatePlaylist(local);
        return musics;
    }
}
