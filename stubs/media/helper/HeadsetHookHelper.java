// Stand-in for the media-helper library's media.helper.HeadsetHookHelper (not served on Maven Central).
package media.helper;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/** Counts presses of the headset hook button and reports them once the presses stop. */
public class HeadsetHookHelper {

    public interface OnHeadsetHookClickListener {
        void onHeadsetHookClicked(int clickCount);
    }

    private static final long CLICK_INTERVAL = 300;

    private final OnHeadsetHookClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int clickCount;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            int count = clickCount;
            clickCount = 0;
            listener.onHeadsetHookClicked(count);
        }
    };

    public HeadsetHookHelper(OnHeadsetHookClickListener listener) {
        this.listener = listener;
    }

    /** Returns true when the media-button intent was a headset hook key and has been consumed. */
    public boolean handleMediaButton(Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_HEADSETHOOK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            clickCount++;
            handler.removeCallbacks(report);
            handler.postDelayed(report, CLICK_INTERVAL);
        }
        return true;
    }
}
