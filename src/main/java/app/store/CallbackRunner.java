/*
 * A Runnable that invokes a completion callback when run, and does nothing if the callback is
 * null.
 */
package app.store;

public final class CallbackRunner implements Runnable {

	public final AppStore.CompletionCallback callback;

	public CallbackRunner(AppStore.CompletionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onComplete();
		}
	}
}
