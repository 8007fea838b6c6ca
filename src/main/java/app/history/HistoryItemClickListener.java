/*
 * Turns clicks on history rows into confirmation dialogs. A row click asks whether to play
 * everything, and on confirm PlayAllListener plays the whole history from the clicked position. A
 * remove-button click asks for confirmation, and on confirm RemoveHistoryListener deletes that
 * entry. Both dialogs share the title, the button texts and the black negative color, and differ
 * in message, positive color and fragment tag. The listener is cast to HistoryActivityHolder to
 * reach the activity.
 */
package app.history;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import recyclerview.helper.ItemClickHelper;

import org.pelnotra.activity.history.HistoryActivity;
import org.pelnotra.dialog.MessageDialog;
import org.pelnotra.store.HistoryEntity;

public final class HistoryItemClickListener implements ItemClickHelper.OnItemClickListener {
    public final HistoryAdapter adapter;

    public HistoryItemClickListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClicked(int position, int viewId, View view, RecyclerView.ViewHolder holder) {
        HistoryAdapter.Listener listener = adapter.listener;
        // Without a listener there is no activity to host a dialog, so the click is dropped.
        if (listener == null) {
            return;
        }
        // historyItem and btnRemove are the two ids handled here; clicks on any other view id do
        // nothing.
        if (viewId == R.id.historyItem) {
            HistoryEntity entity = adapter.items.get(position);
            HistoryActivity activity = ((HistoryActivityHolder) listener).activity;
            Context context = activity.getApplicationContext();
            String title = context.getString(R.string.message_dialog_default_title);
            String positiveText = context.getString(R.string.message_dialog_positive_text);
            String negativeText = context.getString(R.string.message_dialog_negative_text);
            int positiveColor = context.getResources().getColor(R.color.colorAccent);
            int negativeColor = context.getResources().getColor(R.color.black);
            String message = context.getString(R.string.message_play_all_music);
            // Only the position is captured. PlayAllListener re-reads the history from the view
            // model when confirmed, so it starts from whatever entry sits at that index then.
            PlayAllListener playListener = new PlayAllListener(activity, position);
            MessageDialog dialog = new MessageDialog();
            dialog.mTitle = title;
            dialog.mMessage = message;
            dialog.mPositiveButtonText = positiveText;
            dialog.mNegativeButtonText = negativeText;
            dialog.mPositiveTextColor = positiveColor;
            dialog.mNegativeTextColor = negativeColor;
            dialog.mPositiveButtonClickListener = playListener;
            dialog.mNegativeButtonClickListener = null;
            dialog.mHideNegativeButton = false;
            dialog.mDisableEnterAnim = false;
            // The tag names the dialog in the activity's fragment manager: "playMusic" here,
            // "removeHistory" for removals.
            dialog.show(activity.getSupportFragmentManager(), "playMusic");
        } else if (viewId == R.id.btnRemove) {
            HistoryEntity entity = adapter.items.get(position);
            HistoryActivity activity = ((HistoryActivityHolder) listener).activity;
            Context context = activity.getApplicationContext();
            String title = context.getString(R.string.message_dialog_default_title);
            String positiveText = context.getString(R.string.message_dialog_positive_text);
            String negativeText = context.getString(R.string.message_dialog_negative_text);
            int negativeColor = context.getResources().getColor(R.color.black);
            String message = context.getString(R.string.message_remove_history);
            // Unlike the play dialog, the confirm button here is tinted red_500 rather than
            // colorAccent.
            int removeColor = activity.getResources().getColor(R.color.red_500);
            // Capturing the entity rather than position keeps the removal on this entry even if
            // rows shift while the dialog is open.
            RemoveHistoryListener removeListener = new RemoveHistoryListener(activity, entity);
            MessageDialog dialog = new MessageDialog();
            dialog.mTitle = title;
            dialog.mMessage = message;
            dialog.mPositiveButtonText = positiveText;
            dialog.mNegativeButtonText = negativeText;
            dialog.mPositiveTextColor = removeColor;
            dialog.mNegativeTextColor = negativeColor;
            dialog.mPositiveButtonClickListener = removeListener;
            dialog.mNegativeButtonClickListener = null;
            dialog.mHideNegativeButton = false;
            dialog.mDisableEnterAnim = false;
            dialog.show(activity.getSupportFragmentManager(), "removeHistory");
        }
    }
}
