package app.player.ui;

import android.text.TextUtils;

import d.b.a.a.a_2;

import org.pelnotra.Application;

public final class InstallReferrerHandler implements d.b.a.a.c_2 {

    public final a_2 referrerClient;

    /**
     * Response code 0 takes the referrer path. Any other code only closes the client.
     */
    public void a(int responseCode) {
        try {
            if (responseCode == 0) {
                d.b.a.a.d_2 installReferrer = referrerClient.a();
                // && binds tighter than ||, so this returns on an empty referrer or on both
                // timestamps being zero, and the client is not closed.
                if (TextUtils.isEmpty(installReferrer.a.getString("install_referrer"))
                        || installReferrer.a.getLong("install_begin_timestamp_seconds") == 0L
                     && installReferrer.a.getLong("referrer_click_timestamp_seconds") == 0L) return;

                // Sets the static flag and persists "isopen" so it survives a restart.
                MusicConverter.referrerOpened = true;
                Application.musicPlayerPrefs.edit().putBoolean("isopen", true).apply();
            }
            // end the connection to the referrer service
            d.b.a.a.b_2 client = (d.b.a.a.b_2) referrerClient;
            client.a = 3;
            if (client.d_4 != null) {
                b.b.a.k_2.i_2.D0("InstallReferrerClient", "Unbinding from service.");
                client.b_4.unbindService(client.d_4);
                client.d_4 = null;
            }
            client.c = null;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public InstallReferrerHandler(a_2 client) {
        referrerClient = client;
    }
}
