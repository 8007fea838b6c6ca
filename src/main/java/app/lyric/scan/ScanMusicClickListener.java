/*
 * Opens a ScannerDialog for the activity's current music list when a dialog button is pressed,
 * shown under the tag scanMusic. The which argument is ignored, so every button acts the same.
 */
package app.lyric.scan;

import android.content.DialogInterface;

import org.pelnotra.activity.localmusic.LocalMusicActivity;
import org.pelnotra.dialog.ScannerDialog;

public final class ScanMusicClickListener implements DialogInterface.OnClickListener {
      public final LocalMusicActivity activity;

      public ScanMusicClickListener(LocalMusicActivity activity) {
        this.activity = activity;
      }

      @Override
      public final void onClick(DialogInterface dialogInterface, int which) {
          ScannerDialog.newInstance(activity.getMusicListName()).show(activity.getSupportFragmentManager(), "scanMusic");
      }
}
