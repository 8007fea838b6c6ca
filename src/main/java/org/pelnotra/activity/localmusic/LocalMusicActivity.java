/*
 * Shows the device's local song list and starts a scan of the device's audio once read permission
 * is granted and the user confirms. The key from getMusicListName is given to MusicListFragment.
 * The scan button runs scanMusic, which either requests the permission or shows a prompt whose
 * positive button runs ScanMusicClickListener. When the user grants the permission,
 * onRequestPermissionsResult calls scanMusic again, so the prompt follows the grant.
 */
package org.pelnotra.activity.localmusic;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.musicplayer.mp3player.equalizergo.R;

import app.core.activity.BaseActivity;
import app.lyric.scan.ScanMusicClickListener;

import org.pelnotra.dialog.MessageDialog;
import org.pelnotra.fragment.musiclist.MusicListFragment;

/** Local music: the "__local_music" song list and the scan of the device's songs. */
public class LocalMusicActivity extends BaseActivity {
    /**
     * From API 33 (TIRAMISU) reading audio files needs READ_MEDIA_AUDIO; older releases use
     * READ_EXTERNAL_STORAGE.
     */
    private static final String READ_AUDIO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_music);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!(fragmentManager.findFragmentById(R.id.musicListContainer) instanceof MusicListFragment)) {
            fragmentManager.beginTransaction()
                    .add(R.id.musicListContainer, MusicListFragment.newInstance(getMusicListName(), false))
                    .commit();
        }
        findViewById(R.id.btnScanMusic).setOnClickListener(v -> scanMusic());
    }

    /** The key of the list this screen shows and the scan fills. */
    public String getMusicListName() {
        return "__local_music";
    }

    private void scanMusic() {
        if (ContextCompat.checkSelfPermission(this, READ_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous, so scanMusic returns here.
            // onRequestPermissionsResult re-enters it after a grant.
            ActivityCompat.requestPermissions(this, new String[]{READ_AUDIO}, 1);
            return;
        }
        MessageDialog dialog = new MessageDialog();
        dialog.mTitle = getString(R.string.title_scan_music);
        dialog.mMessage = getString(R.string.message_scan_music);
        dialog.mPositiveButtonText = getString(R.string.message_dialog_positive_text);
        dialog.mNegativeButtonText = getString(R.string.message_dialog_negative_text);
        dialog.mPositiveTextColor = getResources().getColor(R.color.colorAccent);
        dialog.mNegativeTextColor = getResources().getColor(R.color.black);
        dialog.mPositiveButtonClickListener = new ScanMusicClickListener(this);
        dialog.show(getSupportFragmentManager(), "scanMusicPrompt");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission was requested, so only the first result is checked. An empty array,
        // as after a cancelled request, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanMusic();
        }
    }

    public void finishSelf(View view) {
        finish();
    }
}
