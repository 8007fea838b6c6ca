/*
 * A click listener bound to one fixed position that forwards each click to a callback as
 * onItemClick(position, view).
 */
package app.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

	public final ItemClickCallback listener;
	public final int position;

	public PositionClickListener(ItemClickCallback listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		listener.onItemClick(position, view);
	}

	public interface ItemClickCallback {

		/**
		 * sourceId receives the position given to the listener's constructor.
		 */
		void onItemClick(int sourceId, View view);

	}

}
