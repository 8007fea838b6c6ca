/*
 * Sets up process-wide state once when the app process starts. It keeps the application context
 * and a private "music_player" preferences file in static fields, then starts crash reporting,
 * MMKV storage, playback preferences, the app store, a rating callback and analytics.
 */
package org.pelnotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import com.rateing.material.RatingActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.store.AppStore;
import app.player.ui.MusicConverter;
import app.player.ui.PlaybackPrefs;

public class Application extends MultiDexApplication {

    public static Context appContext;

    public static SharedPreferences musicPlayerPrefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the static context is set before any of the initializers below run.
        appContext = this;

        CrashReport.initCrashReport(this);

        musicPlayerPrefs = getSharedPreferences("music_player", Context.MODE_PRIVATE);

        MMKV.initialize(this);

        PlaybackPrefs.init(this);

        AppStore.init(this);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Written on every launch, so any value stored earlier under this key is reset to 3.
        editor.putInt("pop_total_count", 3);
        editor.apply();

        RatingActivity.setCallback(new RatingActivity.Callback() {});

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "google_play", 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // Reads the preferences assigned above; when "isopen" was never written, the flag is
        // false.
        MusicConverter.referrerOpened = musicPlayerPrefs.getBoolean("isopen", false);
    }
}
