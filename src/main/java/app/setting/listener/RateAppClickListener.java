/*
 * Click handler that launches the rating library's RatingActivity and logs any failure to start
 * it.
 */
package app.setting.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rateing.material.RatingActivity;

import org.pelnotra.activity.setting.SettingActivity;

public final class RateAppClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public RateAppClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        // The application context is used here, and starting an activity from a non-activity
        // context requires FLAG_ACTIVITY_NEW_TASK, which is why the flag is added below.
        Context context = activity.getApplicationContext();
        try {
            Intent mainIntent = new Intent(context, RatingActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
