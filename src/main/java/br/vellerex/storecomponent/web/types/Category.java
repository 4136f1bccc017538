/*
 * Server category with a display name; its lowercase id field maps a JSON key named id.
 */
package br.vellerex.storecomponent.web.types;

public class Category
{
    public String Name;
    public long id;
}
