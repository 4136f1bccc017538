/*
 * Single-argument callback contract that hands one result of type T to its implementer.
 */
package br.vellerex.storecomponent.listeners;

public interface CallbackOne<T>
{
    void process(T result);
}
