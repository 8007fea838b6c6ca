/*
 * Click handler that shares the app. It builds a plain-text message from the recommendation string
 * and a store page URL built from the package name, then offers it through the system chooser.
 */
package app.setting.listener;

import android.content.Intent;
import android.view.View;

import com.musicplayer.mp3player.equalizergo.R;

import org.pelnotra.activity.setting.SettingActivity;

public final class ShareAppClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public ShareAppClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String recomDes = activity.getString(R.string.recom_des);
            String packageName = activity.getPackageName();

            // For example, with package name a.b the text is the description, then a space, then
            // the store URL whose id parameter is a.b.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(recomDes);
            stringBuilder.append(" https://play.google.com/store/apps/details?id=");
            stringBuilder.append(packageName);

            intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());

            // The chooser always shows the app picker instead of using a remembered default. Any
            // failure to start it is caught and logged.
            Intent chooser = Intent.createChooser(intent, "Share");
            activity.startActivity(chooser);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
