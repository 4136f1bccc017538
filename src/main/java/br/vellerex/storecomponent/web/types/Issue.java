/*
 * Issue record deserialized from server JSON, plus two helpers. getOwner maps the Owner text to
 * the Ownership numbers also used by OwnedIssue. getPriceText formats Price with its currency.
 */
package br.vellerex.storecomponent.web.types;

import com.google.common.collect.ImmutableMap;

public class Issue
{
    public class Ownership
    {
        public static final int None = 0;
        public static final int DeviceUser = 1;
        public static final int LoginUser = 2;
        public static final int Both = 3;
    }

    public long Id;
    public String Name;
    public String Description;
    public String HtmlDescription;
    public String Date;
    public double Price;
    public String Currency;
    public String UrlThumb;
    public long IdMagazine;
    public String IdiomAcronym;
    public String IdStore;
    public String Owner;

    private static ImmutableMap<String, Integer> sOwner =
            ImmutableMap.<String, Integer> of("None", Ownership.None,
                                              "DeviceUser", Ownership.DeviceUser,
                                              "LoginUser", Ownership.LoginUser,
                                              "Both", Ownership.Both);

    /**
     * Owner must be one of the four keys. For an unknown string or null, the map lookup yields
     * null, and unboxing it to int throws a NullPointerException.
     */
    public int getOwner()
    {
        return sOwner.get(Owner);
    }

    /**
     * A null Currency falls back to R$, so Price 9.5 gives "R$ 9.50". The decimal separator
     * follows the default locale, giving "R$ 9,50" under a Brazilian locale.
     */
    public String getPriceText()
    {
        return String.format("%s %.2f", Currency == null ? "R$" : Currency, Price);
    }
}
