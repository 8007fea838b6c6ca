/*
 * Starts a lyric search from the dialog's fields and then closes the dialog.
 */
package app.lyric;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import android.widget.EditText;

public final class OkClickListener implements View.OnClickListener {
    public final LyricSearchDialog owner;
    public final String song;
    public final String singer;
    public final EditText songInput;
    public final EditText singerInput;

    public OkClickListener(LyricSearchDialog lyricSearchDialog, String song, String singer, EditText songInput, EditText singerInput) {
        this.owner = lyricSearchDialog;
        this.song = song;
        this.singer = singer;
        this.songInput = songInput;
        this.singerInput = singerInput;
    }

    @Override
    public final void onClick(View view) {
        // Passes the original song and singer as the cache names and the edited text as the search
        // terms. A cleared field falls back to the original value in LyricFetchTask.
        this.owner.viewModel.searchLyric(this.song, this.singer, this.songInput.getText().toString(), this.singerInput.getText().toString());
        MaterialDialog dialog = this.owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
