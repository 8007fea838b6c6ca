package app.ui.dialog;

import g.a.g_2;

import org.pelnotra.dialog.ScannerDialog;
import org.pelnotra.store.Music;

/**
 * Holds the scanner view model for callbacks on Music items.
 */
public class MusicItemListener implements g_2.e_2<Music> {
    public final ScannerDialog.ScannerViewModel viewModel;

    public MusicItemListener(ScannerDialog.ScannerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
