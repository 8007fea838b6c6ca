/*
 * Builds the lyric search form: two text fields filled with the current song and singer, plus
 * cancel and OK listeners. Both listeners use this object to reach the dialog and the activity's
 * LyricViewModel.
 */
package app.lyric;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;

import com.musicplayer.mp3player.equalizergo.R;

public class LyricSearchDialog {
    public Activity activity;
    /**
     * Not set here. Both listeners dismiss it only when it is non-null.
     */
    public MaterialDialog dialog;
    public LyricViewModel viewModel;
    public View view;

    public LyricSearchDialog(FragmentActivity activity, String song, String singer) {
        this.activity = activity;
        this.view = LayoutInflater.from(activity).inflate(R.layout.lyric_search_dilaog, null);
        EditText songInput = this.view.findViewById(R.id.edit_song);
        songInput.setText(song);
        EditText singerInput = this.view.findViewById(R.id.edit_singer);
        singerInput.setText(singer);
        this.view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        // Scoped to the activity, so every caller in that activity gets this same model instance.
        this.viewModel = new ViewModelProvider(activity).get(LyricViewModel.class);
        this.view.findViewById(R.id.ok).setOnClickListener(new OkClickListener(this, song, singer, songInput, singerInput));
    }
}
