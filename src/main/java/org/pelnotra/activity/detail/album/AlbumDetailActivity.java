/*
 * Shows one album's tracks. The album key comes from the "ALBUM" intent extra; its text after the
 * first six characters fills the title, and the full key is passed to an AlbumDetailFragment
 * placed in the list container. The search button passes 3 and the same trimmed name to
 * SearchActivity.
 */
package org.pelnotra.activity.detail.album;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.musicplayer.mp3player.equalizergo.R;

import app.core.activity.detail.BaseDetailActivity;

import org.pelnotra.activity.search.SearchActivity;

public class AlbumDetailActivity extends BaseDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);

        // The album key carries a six-character prefix before the album name
        TextView title = findViewById(R.id.tvTitle);
        // substring(6) needs a key of at least six characters; the "" returned for a missing extra
        // throws here.
        title.setText(getString(R.string.title_album_prefix) + getAlbumName().substring(6));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when none is present, which avoids stacking duplicates.
        if (!(fragmentManager.findFragmentById(R.id.musicListContainer) instanceof AlbumDetailFragment)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.musicListContainer, AlbumDetailFragment.newInstance(getAlbumName()));
            transaction.commit();
        }
    }

    public void searchMusic(View view) {
        // Uses the same six-character trim as the title, with the same length requirement.
        SearchActivity.start(this, 3, getAlbumName().substring(6));
    }

    public void finishSelf(View view) {
        finish();
    }

    public final String getAlbumName() {
        String albumName = getIntent().getStringExtra("ALBUM");
        // A null and an empty extra both end up as "".
        if (albumName == null || albumName.isEmpty()) {
            albumName = "";
        }
        return albumName;
    }
}
