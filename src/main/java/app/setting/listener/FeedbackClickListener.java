/*
 * Click handler that opens an email app addressed to the feedback mailbox by starting an
 * ACTION_SENDTO intent with a mailto URI.
 */
package app.setting.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.pelnotra.activity.setting.SettingActivity;

public final class FeedbackClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public FeedbackClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {

        // Any failure, such as no app that can handle the intent, is caught and only logged, so
        // the click leaves the screen as it was.
        try {
            String mail = "feedback@mail.example";
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + mail));
            activity.startActivity(intent);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
