/*
 * A menu pinned to the bottom of the window, filled from public fields that the caller sets after
 * newInstance and before showing: a title and a list of MenuItem icon-and-text rows. onCreateView
 * inflates one row per item and binds each row's tap to that item's index; with no listener, a tap
 * only closes the menu. onStart stretches the window to full width and moves it to the bottom. The
 * rows call OnItemClickListener; its two sub-interfaces forward that call through a default method
 * to their own method name, so either can be set as mMenuItemClickListener.
 */
package org.pelnotra.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.musicplayer.mp3player.equalizergo.R;

import java.util.ArrayList;

/**
 * Menu shown at the bottom of the screen: a title and one row per item. A tap hands the dialog and
 * the item index to the listener, which dismisses the dialog itself.
 */
public class BottomMenuDialog extends AppCompatDialogFragment {
    public String mDialogTitle = "";
    public ArrayList<MenuItem> mMenuItems = new ArrayList<>();
    public OnItemClickListener mMenuItemClickListener;

    public static BottomMenuDialog newInstance() {
        return new BottomMenuDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The items and the listener are not kept across re-creation.
        if (savedInstanceState != null) {
            // After re-creation the title, items and listener are back to their defaults, so the
            // dialog closes instead of showing an empty menu.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_menu, container, false);
        ((TextView) view.findViewById(R.id.tvBottomMenuTitle)).setText(mDialogTitle);
        LinearLayout itemContainer = view.findViewById(R.id.bottomMenuItems);
        for (int i = 0; i < mMenuItems.size(); i++) {
            MenuItem item = mMenuItems.get(i);
            View row = inflater.inflate(R.layout.item_bottom_menu, itemContainer, false);
            ((ImageView) row.findViewById(R.id.ivMenuItemIcon)).setImageResource(item.iconRes);
            ((TextView) row.findViewById(R.id.tvMenuItemTitle)).setText(item.title);
            // Captured per row, so each click reports its own position, 0 for the first item.
            int index = i;
            row.setOnClickListener(v -> {
                if (mMenuItemClickListener != null) {
                    // Passes this fragment so the listener can close it; in this branch the menu
                    // stays open until the listener does so.
                    mMenuItemClickListener.onItemClick(this, index);
                } else {
                    dismiss();
                }
            });
            itemContainer.addView(row);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window is checked
        // as well before use.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Full width, with the height fitted to the rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class MenuItem {
        public final int iconRes;
        public final String title;

        public MenuItem(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AppCompatDialogFragment dialog, int position);
    }

    /**
     * Lets a caller implement onMenuItemClicked instead of onItemClick.
     */
    public interface OnMenuItemClickListener extends OnItemClickListener {
        void onMenuItemClicked(AppCompatDialogFragment dialog, int position);

        @Override
        default void onItemClick(AppCompatDialogFragment dialog, int position) {
            onMenuItemClicked(dialog, position);
        }
    }

    /**
     * The same forwarding as OnMenuItemClickListener, under the name onMenuItemClick.
     */
    public interface MenuItemClickListener extends OnItemClickListener {
        void onMenuItemClick(AppCompatDialogFragment dialog, int position);

        @Override
        default void onItemClick(AppCompatDialogFragment dialog, int position) {
            onMenuItemClick(dialog, position);
        }
    }
}
