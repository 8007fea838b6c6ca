/*
 * A Runnable that calls onChange on each listener in the store's changeListeners, in iteration
 * order.
 */
package app.store;

public final class ListenersNotifier implements Runnable {
	public final AppStore store;

	@Override
	public void run() {
		for (AppStore.ChangeListener listener : store.changeListeners) {
			listener.onChange();
		}
	}

	public ListenersNotifier(AppStore store) {
		this.store = store;
	}
}
