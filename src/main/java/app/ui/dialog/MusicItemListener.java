/*
 * Feeds a media-store scan's callbacks into the scanner view model: progress is reset to zero at
 * the start and set to each reported count, and the finished list goes to storeScanned.
 */
package app.ui.dialog;

import java.util.List;

import media.helper.MediaStoreHelper;

import org.pelnotra.dialog.ScannerDialog;
import org.pelnotra.store.Music;

public class MusicItemListener implements MediaStoreHelper.OnScanCallback<Music> {
    public final ScannerDialog.ScannerViewModel viewModel;

    public MusicItemListener(ScannerDialog.ScannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStartScan() {
        viewModel.progress.setValue(0);
    }

    @Override
    public void onUpdateProgress(int progress, int max, Music item) {
        // Only the count is published here; max and the scanned item are not used.
        viewModel.progress.setValue(progress);
    }

    @Override
    public void onFinished(List<Music> items) {
        viewModel.storeScanned(items);
    }
}
