// Stand-in for the NorneRa SDK core's JSON processor: one event to a JSON object, stored events to one batch.
package com.nornera.android.core.data.remote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public class JSONProcessor
{
    public String toJson(Map<String, Serializable> event)
    {
        return new JSONObject(event).toString();
    }

    public String toBatch(String id, Collection<String> events) throws JSONException
    {
        JSONArray array = new JSONArray();
        for (String event : events)
        {
            array.put(new JSONObject(event));
        }
        return new JSONObject().put("id", id).put("events", array).toString();
    }
}
