// Stand-in for the NorneRa SDK core's HTTP requestor: POSTs JSON; a non-2xx answer becomes the exception that the
// error handlers name.
package com.nornera.android.core.data.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class DataRequestor
{
    private final Context context;
    private final ErrorHandlerManager errorHandlerManager;

    public DataRequestor(Context context, ErrorHandlerManager errorHandlerManager)
    {
        this.context = context;
        this.errorHandlerManager = errorHandlerManager;
    }

    public void post(String url, String json) throws NorneRaException
    {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected())
        {
            throw new NorneRaException("No network", null);
        }
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code / 100 != 2)
            {
                String body = "";
                InputStream err = connection.getErrorStream();
                if (err != null)
                {
                    Scanner scanner = new Scanner(err, "UTF-8").useDelimiter("\\A");
                    body = scanner.hasNext() ? scanner.next() : "";
                }
                connection.disconnect();
                throw errorHandlerManager.handle(code, body);
            }
            connection.disconnect();
        }
        catch (IOException e)
        {
            throw new NorneRaException("Request to " + url + " failed", e);
        }
    }
}
