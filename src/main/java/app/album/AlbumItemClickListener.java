/*
 * Opens the album detail screen when an album row is tapped. The clicked position indexes the view
 * model's current album list, and the chosen name is sent under the extra key ALBUM with an album:
 * prefix, so a row showing Blue sends album:Blue.
 */
package app.album;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recyclerview.helper.ItemClickHelper;

import org.pelnotra.activity.browser.album.AlbumBrowserActivity;
import org.pelnotra.activity.detail.album.AlbumDetailActivity;

public final class AlbumItemClickListener implements
        ItemClickHelper.OnItemClickListener {

    public final AlbumBrowserActivity activity;

    public AlbumItemClickListener(AlbumBrowserActivity activity) {this.activity = activity;}

    @Override
    public final void onItemClicked( int position, int id, View view, RecyclerView.ViewHolder holder) {
        String album = activity.viewModel.albumsLiveData.getValue().get(position);
        Intent intent = new Intent(activity, AlbumDetailActivity.class);
        intent.putExtra("ALBUM","album:".concat(album));
        activity.startActivity(intent);
    }
}
