/*
 * Hosts FavoriteMusicListFragment, which shows the favourite songs, in its container.
 */
package org.pelnotra.activity.favorite;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.musicplayer.mp3player.equalizergo.R;

import app.core.activity.BaseActivity;

public class FavoriteActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The check keeps a recreated activity from adding a second fragment on top of the one the
        // fragment manager restores.
        if (!(fragmentManager.findFragmentById(R.id.musicListContainer) instanceof FavoriteMusicListFragment)) {
            fragmentManager.beginTransaction()
                    .add(R.id.musicListContainer, new FavoriteMusicListFragment())
                    .commit();
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and closes the screen.
     */
    public void finishSelf(View view) {
        finish();
    }
}
