package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's ANResponse (not served): result of a synchronous request.
 */
public class ANResponse<T> {
    private final T result;
    private final Throwable error;

    public ANResponse(T result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
