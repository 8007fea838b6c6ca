package app.ui.dialog;

import java.util.List;

import e.b.m.c_2;

import org.pelnotra.dialog.ScannerDialog;

/**
 * Replaces the view model's scanned list with each received value, which must be a List.
 */
public final class ScannerResultConsumer implements c_2 {
    public final ScannerDialog.ScannerViewModel viewModel;

    public ScannerResultConsumer(ScannerDialog.ScannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        viewModel.scannedMusicList = (List) result;
    }
}
