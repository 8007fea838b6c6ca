/*
 * Runnable that seeks its MusicPlayer to a stored position, passing null as the second argument; a
 * position of zero or less does nothing.
 */
package app.player.service;

public class DelayedSeekTask implements Runnable {

    public final MusicPlayer service;

    public final int position;

    public DelayedSeekTask(MusicPlayer musicPlayer, int position) {
        this.service = musicPlayer;
        this.position = position;
    }

    @Override
    public void run() {
        if (position > 0) service.seekTo(position, null);
    }
}
