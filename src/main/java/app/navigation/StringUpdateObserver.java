/*
 * Rebuilds the title in PlayerViewModel on each observed String change; the value passed in is
 * unused because updateTitle reads the title itself.
 */
package app.navigation;

import androidx.lifecycle.Observer;

public final class StringUpdateObserver implements Observer<String> {

    public final PlayerViewModel owner;

    public StringUpdateObserver(PlayerViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(String newValue) {
        owner.updateTitle();
    }

}
