/*
 * Receives the list the scan emits and stores it on the scanner view model as its scanned music
 * list; the cast expects a List.
 */
package app.ui.dialog;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.pelnotra.dialog.ScannerDialog;

public final class ScannerResultConsumer implements Consumer {
    public final ScannerDialog.ScannerViewModel viewModel;

    public ScannerResultConsumer(ScannerDialog.ScannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        viewModel.scannedMusicList = (List) result;
    }
}
