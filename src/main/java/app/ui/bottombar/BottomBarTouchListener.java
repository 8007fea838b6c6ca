/*
 * Hands every touch on the bound view to the bottom-bar fragment's handleTouch.
 */
package app.ui.bottombar;

import android.view.MotionEvent;
import android.view.View;

import org.pelnotra.fragment.battombar.BottomBarFragment;

public final class BottomBarTouchListener implements View.OnTouchListener {
    public final BottomBarFragment fragment;

    public BottomBarTouchListener(BottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.fragment.handleTouch(view, event);
        // Returning true marks the event as consumed, so the view's own click and long-press
        // handling never sees it.
        return true;
    }
}
