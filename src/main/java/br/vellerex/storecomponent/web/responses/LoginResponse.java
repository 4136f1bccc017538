/*
 * Reply body holding the Token string returned by the login call.
 */
package br.vellerex.storecomponent.web.responses;

public class LoginResponse
{
    public String Token;
}
