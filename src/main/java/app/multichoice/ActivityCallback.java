/*
 * Passes every selection-count change from SelectableHelper on to the multi-choice activity's
 * onSelectionChanged(); the count argument itself is not forwarded.
 */
package app.multichoice;

import recyclerview.helper.SelectableHelper;

import org.pelnotra.activity.multichoice.MusicMultiChoiceActivity;

public final class ActivityCallback implements SelectableHelper.OnSelectCountChangeListener {

    public final MusicMultiChoiceActivity activity;

    public ActivityCallback(MusicMultiChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectCountChanged(int count) {
        activity.onSelectionChanged();
    }

}
