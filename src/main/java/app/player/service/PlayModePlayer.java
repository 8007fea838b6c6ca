/*
 * Interface that lets callers change a player's play mode.
 */
package app.player.service;

public interface PlayModePlayer {
    void setPlayMode(PlayMode playMode);
}
