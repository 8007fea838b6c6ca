/*
 * Listener that installs a newly loaded playlist on its MusicPlayer unless the player was
 * released. It clears the loading flag, then runs the pending action once and clears it, so that
 * action already sees the new playlist.
 */
package app.player.service;

import app.player.service.playlist.PlaylistHolder;

import org.talroro.playlist.Playlist;

public class PlaylistChangeListener implements PlaylistHolder.Listener {

    public final MusicPlayer service;

    public PlaylistChangeListener(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }

    @Override
    public void onPlaylistChanged(Playlist playlist) {
        MusicPlayer musicPlayer = service;
        if (musicPlayer.released) return;
        musicPlayer.playlist = playlist;
        musicPlayer.playlistLoading = false;
        Runnable runnable = musicPlayer.pendingAction;
        if (runnable != null) {
            runnable.run();
            musicPlayer.pendingAction = null;
        }
    }
}
