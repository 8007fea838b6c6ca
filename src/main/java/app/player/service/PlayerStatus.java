/*
 * Lists the playback states the view model and its handlers pass around.
 */
package app.player.service;

public enum PlayerStatus {
    NONE, PLAYING, PAUSED, STOPPED, ERROR
}
