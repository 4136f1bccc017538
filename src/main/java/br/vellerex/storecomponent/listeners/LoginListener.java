/*
 * Callback contract reporting the outcome of a login attempt as one boolean.
 */
package br.vellerex.storecomponent.listeners;

public interface LoginListener
{
    public void onLogin(boolean result);
}
