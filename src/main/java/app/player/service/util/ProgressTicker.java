/*
 * Repeats a callback every second on the main looper. start() posts the first tick at once, and
 * each tick reposts itself until stop() removes it.
 */
package app.player.service.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its callback on the main thread once a second between start() and stop(), while enabled.
 */
public class ProgressTicker {

    public interface Callback {
        void onTick();
    }

    public boolean enabled;

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            callback.onTick();
            handler.postDelayed(this, 1000);
        }
    };

    public ProgressTicker(Callback callback) {
        this(false, callback);
    }

    public ProgressTicker(boolean enabled, Callback callback) {
        this.enabled = enabled;
        this.callback = callback;
    }

    public void start() {
        // A disabled ticker ignores start(); the running flag keeps a second start from posting
        // another chain that would double the rate.
        if (!enabled || running) return;
        running = true;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
