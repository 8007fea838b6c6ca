/*
 * On any error, posts the completion callback to the store's handler, ignoring the result and
 * error values passed in.
 */
package app.store;

public final class ErrorHandler {

	public final AppStore store;
	public final AppStore.CompletionCallback callback;

	public ErrorHandler(AppStore store, AppStore.CompletionCallback callback) {
		this.store = store;
		this.callback = callback;
	}

	public void onError(Object result, Throwable error) {
		store.handler.post(new CallbackRunner(callback));
	}
}
