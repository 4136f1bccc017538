/*
 * Status block of a reply: error code, message and stack trace, each held as a string.
 */
package br.vellerex.storecomponent.web.types;

public class ResponseStatus
{
    public String ErrorCode;
    public String Message;
    public String StackTrace;
}
