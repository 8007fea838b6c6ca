/*
 * Turns clicks inside a playlist row into adapter actions, chosen by the clicked view's id. The
 * row itself maps to action 0 and its option menu button to action 1; other ids are ignored.
 */
package app.browser.musiclist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import recyclerview.helper.ItemClickHelper;
import java.util.Objects;

public final class MusicListItemClickListener implements ItemClickHelper.OnItemClickListener {
    public final MusicListAdapter adapter;

    public MusicListItemClickListener(MusicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClicked(int position, int viewId, View container,
                                    RecyclerView.ViewHolder viewHolder) {
        Objects.requireNonNull(adapter);

        // Example: tapping the option button of the second row calls onItemAction(1, 1).
        switch (viewId) {
            case R.id.musicListBrowserItem:
                adapter.onItemAction(position, 0);
                break;
            case R.id.btnOptionMenu:
                adapter.onItemAction(position, 1);
                break;
            default:
                break;
        }
    }
}
