package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import e.b.f_2;
import e.b.h_2;

public final class RenameMusicListTask implements h_2 {
    public final FavoritePlaylist musicList;
    public final String newName;

    public RenameMusicListTask(FavoritePlaylist musicList, String newName) {
        this.musicList = musicList;
        this.newName = newName;
    }

    @Override
    public final void a(f_2 emitter) {
        FavoritePlaylist musicList = this.musicList;
        String newName = this.newName;
        AppStore store = AppStore.getInstance();

        synchronized (store) {
            musicList.getClass();
            newName.getClass();
            // Empty names and lists no longer known to the store are skipped silently.
            if (!newName.isEmpty() && store.hasMusicList(musicList.entity.name)) {
                store.musicListNames.remove(musicList.entity.name);
                // The old name leaves musicListNames before toValidName runs. The returned name,
                // not newName, is what gets stored.
                String resultName = store.toValidName(newName);
                store.musicListNames.add(resultName);
                musicList.entity.name = resultName;
                store.updateMusicList(musicList);
            }
        }
    }
}
