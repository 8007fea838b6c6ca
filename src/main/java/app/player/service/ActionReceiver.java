/*
 * Broadcast receiver that forwards each non-null intent to its PlaybackService. It passes the
 * ACTION_NAME string extra as the action name, plus all extras; a missing extra arrives as null.
 */
package app.player.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {

    public final PlaybackService service;

    public ActionReceiver(PlaybackService playerService) {
        service = playerService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null)
            service.dispatchAction(intent.getStringExtra("snow.player.action.ACTION_NAME"), intent.getExtras());
    }
}
