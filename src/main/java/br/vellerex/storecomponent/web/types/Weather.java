/*
 * Single weather entry whose toString returns only its main text.
 */
package br.vellerex.storecomponent.web.types;

public class Weather
{
    @Override
    public String toString()
    {
        return main;
    }

    private int id;
    private String main;
    private String description;
}
