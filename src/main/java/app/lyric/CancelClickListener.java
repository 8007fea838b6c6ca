package app.lyric;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final LyricSearchDialog owner;

    public CancelClickListener(LyricSearchDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        d.a.a.g_2 dialog = owner.dialog;
        // The constructor of LyricSearchDialog never sets dialog, so it can be null here.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
