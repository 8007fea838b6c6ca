package app.player.service.async;

/**
 * Receives the result of an asynchronous load; isCancelled() tells the loader to stop.
 */
public abstract class LoadCallback {

    public Completion completion;

    private volatile boolean disposed;

    public abstract void onResult(Object result);

    public boolean isCancelled() {
        return disposed;
    }

    /** Keeps the completion of the load this callback belongs to. */
    public void attach(Completion completion) {
        this.completion = completion;
    }

    public void dispose() {
        disposed = true;
    }

    public interface Completion {
    }
}
