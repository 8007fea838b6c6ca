/*
 * Confirm handler that plays the whole history. It maps each entry in the view model's current
 * history to its Music and builds a playlist with AppUtils.createPlaylist at the saved position.
 * The playlist goes to the player client only when the player view model reports connected;
 * otherwise the confirmation does nothing.
 */
package app.history;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import app.player.service.viewmodel.PlayerViewModel;

import org.pelnotra.activity.history.HistoryActivity;
import org.pelnotra.store.HistoryEntity;
import org.pelnotra.store.Music;
import org.talroro.playlist.Playlist;
import app.util.AppUtils;

public final class PlayAllListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;
    public final int position;

    public PlayAllListener(HistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<HistoryEntity> history = activity.viewModel.history.getValue();
        ArrayList<Music> musics = new ArrayList<>(history.size());
        for (HistoryEntity entity : history) {
            musics.add(entity.getMusic());
        }
        Playlist playlist = AppUtils.createPlaylist("", musics, position);
        PlayerViewModel player = activity.playerViewModel;
        // Boolean.TRUE.equals treats a null connected value as not connected.
        if (Boolean.TRUE.equals(player.connected.getValue())) {
            player.playerClient.setPlaylist(playlist, position, true);
        }
    }
}
