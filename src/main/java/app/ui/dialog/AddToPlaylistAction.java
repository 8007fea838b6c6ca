package app.ui.dialog;

import e.b.f_2;
import e.b.h_2;
import e.b.n.e.b.a_2;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import java.util.List;

public final class AddToPlaylistAction implements h_2 {
    public final List musics;

    public AddToPlaylistAction(List musics) {
        this.musics = musics;
    }

    @Override
    public final void a(f_2 emitter) {
        AppStore store = AppStore.getInstance();
        FavoritePlaylist playlist = store.getFavoritePlaylist();
        ((FavoritePlaylist.MusicElementList) playlist.getMusicElements()).addAll(musics);
        store.updatePlaylist(playlist);
        ((a_2.a_3) emitter).b(Boolean.TRUE);
    }
}
