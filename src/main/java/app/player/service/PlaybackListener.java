package app.player.service;

/**
 * Passed along while an item's Uri is resolved; nothing is called on it.
 */
public interface PlaybackListener {
}
