// Stand-in for the NorneRa SDK core's data controller settings: endpoint, storage limits, send interval.
package com.nornera.android.core.config;

public class DataControllerConfig
{
    private String service;

    public void setService(String service)
    {
        this.service = service;
    }

    public String getService()
    {
        return service;
    }

    public int getMaxDatabaseRows()
    {
        return 1000;
    }

    public long getMaxMemorySize()
    {
        return 1024 * 1024;
    }

    public long getTransmissionInterval()
    {
        return 15 * 60 * 1000;
    }
}
