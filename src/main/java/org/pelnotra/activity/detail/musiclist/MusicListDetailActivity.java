/*
 * Shows the songs of one named playlist; the name comes from the "MUSIC_LIST_NAME" extra and also
 * serves as the title.
 */
package org.pelnotra.activity.detail.musiclist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.musicplayer.mp3player.equalizergo.R;

import app.core.activity.detail.BaseDetailActivity;

import org.pelnotra.fragment.musiclist.MusicListFragment;

/** Songs of one playlist (extra "MUSIC_LIST_NAME"); drag the handle to reorder. */
public class MusicListDetailActivity extends BaseDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list_detail);
        String name = getIntent().getStringExtra("MUSIC_LIST_NAME");
        // Without a name there is no list to show, so the screen closes before any view is filled.
        if (name == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(name);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only when none is present, since a recreated activity gets its
        // fragment back from the manager. The true flag passed to MusicListFragment.newInstance
        // differs from the false used for local music.
        if (!(fragmentManager.findFragmentById(R.id.musicListContainer) instanceof MusicListFragment)) {
            fragmentManager.beginTransaction()
                    .add(R.id.musicListContainer, MusicListFragment.newInstance(name, true))
                    .commit();
        }
    }

    public void finishSelf(View view) {
        finish();
    }
}
