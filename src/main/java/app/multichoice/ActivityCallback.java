package app.multichoice;

import l.a.k_2;

import org.pelnotra.activity.multichoice.MusicMultiChoiceActivity;

/**
 * Keeps only a reference to the activity; this class defines no behaviour of its own.
 */
public final class ActivityCallback implements k_2.a_2 {

    public final MusicMultiChoiceActivity activity;

    public ActivityCallback(MusicMultiChoiceActivity activity) {
        this.activity = activity;
    }

}
