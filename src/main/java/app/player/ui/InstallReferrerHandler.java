/*
 * Install referrer listener. When setup succeeds and the referrer string is non-empty with at
 * least one nonzero timestamp, it sets MusicConverter.referrerOpened, stores true under isopen in
 * the player preferences, and then ends the client connection.
 */
package app.player.ui;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import org.pelnotra.Application;

public final class InstallReferrerHandler implements InstallReferrerStateListener {

    public final InstallReferrerClient referrerClient;

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                ReferrerDetails installReferrer = referrerClient.getInstallReferrer();
                // Example: a non-empty referrer whose install-begin and click timestamps are both
                // 0 returns here, as does an empty referrer whatever its timestamps.
                if (TextUtils.isEmpty(installReferrer.getInstallReferrer())
                        || installReferrer.getInstallBeginTimestampSeconds() == 0L
                     && installReferrer.getReferrerClickTimestampSeconds() == 0L) return;

                MusicConverter.referrerOpened = true;
                Application.musicPlayerPrefs.edit().putBoolean("isopen", true).apply();
            }
            // end the connection to the referrer service
            referrerClient.endConnection();
        } catch (Throwable th) {
            // Any throwable, including one from getInstallReferrer, is printed and goes no
            // further.
            th.printStackTrace();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    public InstallReferrerHandler(InstallReferrerClient client) {
        referrerClient = client;
    }
}
