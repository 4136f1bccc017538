/*
 * Callback contract receiving a service error as a numeric code, a message and stack-trace text.
 */
package br.vellerex.storecomponent.listeners;

public interface ServiceErrorListener
{
    public void onServiceError(int errorCode, String message, String stackTrace);
}
