/*
 * Receives a job's result of type T, or the throwable that stopped it.
 */
package de.elveria.job;

public interface JobCallback<T>
{

    public void onCompleted(T rv);

    public void onEcxeption(Throwable ex);

}
