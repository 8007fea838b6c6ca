/*
 * Shows the player's queue in a dialog built in onCreateDialog. The PlayerClient comes from the
 * activity-scoped PlayerViewModel, and its playlist items are copied into PlaylistAdapter together
 * with the current play position. Dragging a row goes through ItemTouchHelper to moveItem, which
 * reorders the copy, keeps the highlight on the same song and reports the move to
 * PlaylistMoveListener. Tapping a row hands the adapter's current order to the player as a new
 * Playlist starting at that row.
 */
package org.pelnotra.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.viewmodel.PlayerViewModel;
import app.ui.dialog.PlaylistMoveListener;

import java.util.ArrayList;
import java.util.List;

import org.talroro.PlayerClient;
import org.talroro.audio.MusicItem;
import org.talroro.playlist.Playlist;

/**
 * The play queue: the playing song is marked, a tap plays a song, dragging reorders the queue.
 */
public class PlaylistDialog extends DialogFragment {

    public static PlaylistDialog newInstance() {
        return new PlaylistDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to the activity, so the dialog reaches the same player client the activity uses.
        PlayerViewModel playerViewModel = new ViewModelProvider(requireActivity()).get(PlayerViewModel.class);
        PlayerClient playerClient = playerViewModel.getPlayerClient();
        Dialog dialog = new AppCompatDialog(requireContext());
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_playlist, null);
        dialog.setContentView(view);

        Playlist playlist = playerClient.getPlaylist();
        // With no playlist, the adapter starts empty.
        PlaylistAdapter adapter = new PlaylistAdapter(playlist == null ? new ArrayList<>() : playlist.items,
                playerClient.playerState.position, new PlaylistMoveListener(this, playerClient));
        adapter.clickListener = position -> {
            // Built from a copy of the adapter's order, so earlier drags decide the order played;
            // the tapped index is passed as the start position.
            playerClient.setPlaylist(new Playlist("", new ArrayList<>(adapter.items), position, true, null), position, true);
            // Highlights the row at once instead of waiting for playPosition.
            adapter.setPlayingPosition(position);
        };
        if (playerViewModel.initialized) {
            // Observed only when the view model is initialized; otherwise the highlight changes
            // only on tap or drag.
            playerViewModel.playPosition.observe(this, adapter::setPlayingPosition);
        }
        RecyclerView list = view.findViewById(R.id.playlistItems);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // Drag directions are up and down; 0 swipe directions means rows cannot be swiped away, so
        // onSwiped stays empty.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // Called for each row crossed while dragging, so one long drag becomes several
                // single moves.
                adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(list);
        // -1 means nothing is playing; Math.max turns it into 0, the top.
        list.scrollToPosition(Math.max(0, adapter.playingPosition));
        return dialog;
    }

    public static class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ItemHolder> {
        final List<MusicItem> items;
        final OnMoveListener moveListener;
        int playingPosition;
        OnClickListener clickListener;

        PlaylistAdapter(List<MusicItem> items, int playingPosition, OnMoveListener moveListener) {
            // A copy, so reordering does not touch the player's list directly.
            this.items = new ArrayList<>(items);
            this.playingPosition = playingPosition;
            this.moveListener = moveListener;
        }

        void setPlayingPosition(Integer position) {
            // null maps to -1, which matches no row, so nothing is highlighted.
            playingPosition = position == null ? -1 : position;
            notifyDataSetChanged();
        }

        void moveItem(int from, int to) {
            // The item is removed, then inserted at to in the shortened list: [A,B,C,D] with from
            // 0 and to 2 gives [B,C,A,D].
            items.add(to, items.remove(from));
            if (playingPosition == from) {
                playingPosition = to;
            } else if (from < playingPosition && playingPosition <= to) {
                playingPosition--;
            } else if (to <= playingPosition && playingPosition < from) {
                playingPosition++;
            }
            notifyItemMoved(from, to);
            moveListener.move(from, to);
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            MusicItem item = items.get(position);
            holder.title.setText(item.title);
            holder.artist.setText(item.artist);
            boolean playing = position == playingPosition;
            holder.title.setTypeface(null, playing ? Typeface.BOLD : Typeface.NORMAL);
            holder.itemView.setActivated(playing);
            // The position is read at click time, since drags may have moved the row since this
            // bind.
            holder.itemView.setOnClickListener(v -> clickListener.onClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public interface OnMoveListener {
            void move(int from, int to);
        }

        interface OnClickListener {
            void onClick(int position);
        }

        static class ItemHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView artist;

            ItemHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.playlistItemTitle);
                artist = itemView.findViewById(R.id.playlistItemArtist);
            }
        }
    }
}
