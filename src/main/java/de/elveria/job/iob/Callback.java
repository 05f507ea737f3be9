/*
 * Receives a load result: onSuccess with the value, or onError with a message.
 */
package de.elveria.job.iob;

public interface Callback<T> {
    void onSuccess(T value);
    void onError(String errorDetail);
}
