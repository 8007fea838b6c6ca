/*
 * Rebuilds the title in PlayerViewModel whenever the observed Boolean changes; the new value is
 * ignored because updateTitle rereads the player state.
 */
package app.navigation;

import androidx.lifecycle.Observer;

public final class BooleanUpdateObserver implements Observer<Boolean> {

    public final PlayerViewModel owner;

    public BooleanUpdateObserver(PlayerViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean newValue) {
        owner.updateTitle();
    }

}
