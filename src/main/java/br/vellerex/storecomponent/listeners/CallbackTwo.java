/*
 * Two-argument callback contract that delivers a pair of results in one call.
 */
package br.vellerex.storecomponent.listeners;

public interface CallbackTwo<T,U>
{
    void process(T result1, U result2);
}
