/*
 * Lists the play history and can clear it after a confirmation. onCreate gets the history and
 * player view models, binds the player service, seeds the adapter with the current history and
 * then observes it through HistoryObserver. Row taps reach this activity through
 * HistoryActivityHolder. The clear dialog's positive button runs ClearHistoryListener, which is
 * also given this activity.
 */
package org.pelnotra.activity.history;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.core.activity.BaseActivity;
import app.history.ClearHistoryListener;
import app.history.HistoryActivityHolder;
import app.history.HistoryAdapter;
import app.history.HistoryObserver;
import app.history.HistoryViewModel;
import app.player.service.viewmodel.PlayerViewModel;
import app.player.util.PlayerUtils;

import org.pelnotra.dialog.MessageDialog;
import org.pelnotra.service.AppPlayerService;

public class HistoryActivity extends BaseActivity {
    public HistoryViewModel viewModel;
    public HistoryAdapter adapter;
    public PlayerViewModel playerViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(HistoryViewModel.class);
        playerViewModel = viewModelProvider.get(PlayerViewModel.class);
        PlayerUtils.bindPlayerService(this, playerViewModel, AppPlayerService.class);

        RecyclerView recyclerView = findViewById(R.id.rvHistory);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts from the history's current value; HistoryObserver, which holds this
        // activity, handles every later change.
        adapter = new HistoryAdapter(viewModel.history.getValue());
        // HistoryItemClickListener reaches this activity through the holder.
        adapter.listener = new HistoryActivityHolder(this);
        recyclerView.setAdapter(adapter);
        viewModel.history.observe(this, new HistoryObserver(this));
    }

    /**
     * Nothing is cleared here. The dialog only asks, and ClearHistoryListener runs only on its
     * positive button, which is drawn in red.
     */
    public void clearHistory(View view) {
        MessageDialog dialog = new MessageDialog();
        dialog.mTitle = getString(R.string.message_dialog_default_title);
        dialog.mMessage = getString(R.string.message_clear_history);
        dialog.mPositiveButtonText = getString(R.string.message_dialog_positive_text);
        dialog.mNegativeButtonText = getString(R.string.message_dialog_negative_text);
        dialog.mPositiveTextColor = getResources().getColor(R.color.red_500);
        dialog.mNegativeTextColor = getResources().getColor(R.color.black);
        dialog.mPositiveButtonClickListener = new ClearHistoryListener(this);
        dialog.show(getSupportFragmentManager(), "clearHistory");
    }

    public void finishSelf(View view) {
        finish();
    }
}
