/*
 * Reply body with private base, cod and weather fields, filled by reflection; toString prints base
 * and cod separated by one space.
 */
package br.vellerex.storecomponent.web.responses;

import br.vellerex.storecomponent.web.types.Weather;

public class WeatherResponse
{
    @Override
    public String toString()
    {
        return base + " " + cod;
    }

    private String base;
    private int cod;
    private Weather[] weather;
}
