/*
 * Minimal reply body carrying only the server's ResponseStatus, filled by matching JSON keys to
 * field names.
 */
package br.vellerex.storecomponent.web.responses;

import br.vellerex.storecomponent.web.types.ResponseStatus;

public class BaseResponse
{
    public ResponseStatus ResponseStatus;
}
