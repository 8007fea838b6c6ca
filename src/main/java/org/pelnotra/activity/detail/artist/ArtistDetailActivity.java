/*
 * Hosts the song list of one artist, whose key comes from the "ARTIST" intent extra, and offers a
 * search limited to that artist. The title and the search both drop the first seven characters of
 * the key, while the list fragment gets the whole key.
 */
package org.pelnotra.activity.detail.artist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.musicplayer.mp3player.equalizergo.R;

import app.core.activity.detail.BaseDetailActivity;

import org.pelnotra.activity.search.SearchActivity;

public class ArtistDetailActivity extends BaseDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);

        // The artist key carries the seven-character prefix "artist:" before the name.
        TextView title = findViewById(R.id.tvTitle);
        title.setText(getString(R.string.title_artist_prefix) + getArtistName().substring(7));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment on its own, so one is added
        // only when the container holds none; this avoids a second copy.
        if (!(fragmentManager.findFragmentById(R.id.musicListContainer) instanceof ArtistDetailFragment)) {
            fragmentManager.beginTransaction()
                    .add(R.id.musicListContainer, ArtistDetailFragment.newInstance(getArtistName()))
                    .commit();
        }
    }

    public void searchMusic(View view) {
        // Passes 2 as the search type and the bare artist name, without its prefix, as the key.
        SearchActivity.start(this, 2, getArtistName().substring(7));
    }

    public void finishSelf(View view) {
        finish();
    }

    /**
     * Never returns null; a missing extra yields the empty string.
     */
    public final String getArtistName() {
        String artistName = getIntent().getStringExtra("ARTIST");
        return artistName == null ? "" : artistName;
    }
}
