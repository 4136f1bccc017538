package br.vellerex.storecomponent.web.responses;

import br.vellerex.storecomponent.web.types.Magazine;

/**
 * Reply body holding magazines as an array rather than a List.
 */
public class MagazinesResponse
{
    public Magazine Magazines[];
}
