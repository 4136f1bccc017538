/*
 * Argument-less callback contract for signalling that a logout has been handled.
 */
package br.vellerex.storecomponent.listeners;

public interface LogoutListener
{
    public void onLogout();
}
