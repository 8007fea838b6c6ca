package app.player.service;

/**
 * Order of the next item. Declared in the order the play-mode button steps through.
 */
public enum PlayMode {
    PLAYLIST_LOOP, LOOP, SHUFFLE
}
