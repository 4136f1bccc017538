/*
 * Server magazine record with name, description, store URL, thumbnail URL and app scheme strings.
 */
package br.vellerex.storecomponent.web.types;

public class Magazine
{
    public long Id;
    public String Name;
    public String Description;
    public String UrlStore;
    public String UrlThumb;
    public String AppScheme;
}
