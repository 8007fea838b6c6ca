// Stand-in for the media-helper library's media.helper.BecomeNoiseHelper (not served on Maven Central).
package media.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

/** Tells its listener when audio is about to become noisy (headphones unplugged). */
public class BecomeNoiseHelper {

    public interface OnBecomeNoiseListener {
        void onBecomeNoise();
    }

    private final Context context;
    private boolean registered;
    private final BroadcastReceiver receiver;

    public BecomeNoiseHelper(Context context, OnBecomeNoiseListener listener) {
        this.context = context.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                    listener.onBecomeNoise();
                }
            }
        };
    }

    public void registerBecomeNoiseReceiver() {
        if (registered) return;
        registered = true;
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterBecomeNoiseReceiver() {
        if (!registered) return;
        registered = false;
        context.unregisterReceiver(receiver);
    }
}
