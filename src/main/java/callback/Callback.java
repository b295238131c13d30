/*
 * A one-method generic interface that callers implement to receive a single result.
 */
package callback;

/**
 * Hands one result of type T to the caller that registered it.
 */
public interface Callback<T> {

    void onResult(T result);

}
