/*
 * Forwards a drag move in the playlist dialog to the player client as a move of one music item
 * from one position to another.
 */
package app.ui.dialog;

import org.pelnotra.dialog.PlaylistDialog;
import org.talroro.PlayerClient;

public class PlaylistMoveListener implements PlaylistDialog.PlaylistAdapter.OnMoveListener {
    public final PlayerClient client;

    public PlaylistMoveListener(PlaylistDialog dialog, PlayerClient client) {
        this.client = client;
    }

    @Override
    public void move(int fromPosition, int toPosition) {
        try {
            this.client.moveMusicItem(fromPosition, toPosition);
        } catch (Throwable e) {
            // Any throwable from the client is printed and swallowed, so the drag gesture itself
            // does not throw.
            e.printStackTrace();
        }
    }
}
