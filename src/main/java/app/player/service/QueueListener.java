/*
 * Queue event listener that only holds the MusicPlayer it was built with.
 */
package app.player.service;

import media.helper.EventHelper;

public class QueueListener implements EventHelper.OnEventListener {

    public final MusicPlayer service;

    public QueueListener(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }
}
