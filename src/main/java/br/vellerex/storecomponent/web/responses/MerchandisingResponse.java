package br.vellerex.storecomponent.web.responses;

/**
 * Reply body holding an image string and a link string for merchandising.
 */
public class MerchandisingResponse
{
    public String Image;
    public String Link;
}
