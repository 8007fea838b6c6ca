/*
 * A Runnable that passes its fixed path to onChanged of each listener in the store's pathListeners
 * collection when run.
 */
package app.store;

public final class PathChangedNotifier implements Runnable {
	public final AppStore store;
	public final String path;

	public PathChangedNotifier(AppStore store, String path) {
		this.store = store;
		this.path = path;
	}

	@Override
	public void run() {
		for (AppStore.PathListener listener : store.pathListeners) {
			listener.onChanged(path);
		}
	}
}
