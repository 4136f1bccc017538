// Stand-in for the NorneRa SDK core's URL helper: splits a query "k=v&k2=v2" into decoded pairs.
package com.nornera.android.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public final class UrlUtils
{
    /** Null for a null query; a key without '=' maps to "". */
    public static HashMap<String, Object> extractParamsFromQuery(String query)
    {
        if (query == null)
        {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        try
        {
            for (String pair : query.split("&"))
            {
                if (pair.length() > 0)
                {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
        return params;
    }
}
