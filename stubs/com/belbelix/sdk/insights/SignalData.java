// Stand-in for the Belbelix SDK's collected signal: one JSON object.
package com.belbelix.sdk.insights;

import org.json.JSONException;
import org.json.JSONObject;

interface SignalData {

    JSONObject toJson() throws JSONException;
}
