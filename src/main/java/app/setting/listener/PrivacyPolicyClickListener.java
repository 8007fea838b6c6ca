/*
 * Click handler that opens the privacy policy page by starting an ACTION_VIEW intent on its web
 * address, which lets the system choose the app.
 */
package app.setting.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.pelnotra.activity.setting.SettingActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public PrivacyPolicyClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse("https://privacy.example/privacy-policy.html");
            intent.setData(contentUrl);
            // If no app can view the address, the exception is caught and logged, and the click
            // has no other effect.
            activity.startActivity(intent);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
