/*
 * Chooses the audio read permission for the running Android version, asks for it at most once per
 * install while it is not held, and then, or straight away, starts a one-second main-thread timer
 * whose completion is handed to WelcomeNavigator. onCreate and onRequestPermissionsResult both
 * lead to proceed, which the navigation field limits to a single run per instance; that run may
 * also open an install referrer connection. onDestroy disposes the pending timer.
 */
package org.pelnotra.activity.welcome;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.musicplayer.mp3player.equalizergo.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.player.ui.InstallReferrerHandler;
import app.player.ui.MusicConverter;
import app.welcome.listener.WelcomeNavigator;

import java.util.concurrent.TimeUnit;

import org.pelnotra.Application;

/**
 * Launcher: a short splash; asks for the audio read permission on the first run, then opens the
 * main screen whether it was granted or not.
 */
public class WelcomeActivity extends AppCompatActivity {

    private static final int REQUEST_AUDIO = 1;

    private Disposable navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // From API 33 (TIRAMISU) audio files need READ_MEDIA_AUDIO; older releases use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        SharedPreferences prefs = Application.musicPlayerPrefs;
        if (!prefs.getBoolean("permission_asked", false)
                && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The flag is saved before the request, so a denial is not asked again on a later
            // launch; that launch goes straight to proceed.
            prefs.edit().putBoolean("permission_asked", true).apply();
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_AUDIO);
        } else {
            proceed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_AUDIO) {
            // grantResults are not read, so a denied request still proceeds.
            proceed();
        }
    }

    private void proceed() {
        // Keeps a second call from starting another timer and another referrer connection.
        if (navigation != null) return;
        if (!MusicConverter.referrerOpened) {
            InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
            client.startConnection(new InstallReferrerHandler(client));
        }
        navigation = Single.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new WelcomeNavigator(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (navigation != null) {
            navigation.dispose();
        }
    }
}
