/*
 * Opens the artist detail screen when an artist row is clicked. It looks the name up by adapter
 * position in the view model's current list and passes it as the ARTIST extra with an artist:
 * prefix.
 */
package app.browser.artist;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import recyclerview.helper.ItemClickHelper;

import org.pelnotra.activity.browser.artist.ArtistBrowserActivity;
import org.pelnotra.activity.detail.artist.ArtistDetailActivity;

public final class ArtistItemClickListener implements ItemClickHelper.OnItemClickListener {
    public final ArtistBrowserActivity activity;

    public ArtistItemClickListener(ArtistBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(int position, int viewId, View container,
                                    RecyclerView.ViewHolder viewHolder) {
        List<String> list = activity.viewModel.artists.getValue();
        // requireNonNull throws NullPointerException on a null list, so that case fails here rather
        // than in get().
        Objects.requireNonNull(list);
        // Example: clicking the third row gives position 2 and the third name in the LiveData
        // list; that list and the adapter's copy match once ArtistListObserver has run.
        String artist = list.get(position);
        Objects.requireNonNull(artist);

        Intent intent = new Intent(activity, ArtistDetailActivity.class);
        intent.putExtra("ARTIST", "artist:" + artist);
        activity.startActivity(intent);
    }
}
