// Stand-in for the NorneRa Ads SDK's device snapshot (Build, display, telephony, connectivity).
package com.nornera.android.ads.profile;

import java.util.List;

public class DeviceProfile
{
    int osVersionCode;
    String manufacturer;
    String model;
    float densityRatio;
    List<String> simCountryISO;
    List<String> networkCountryISO;
    List<String> simOperator;
    List<String> networkOperator;
    String connectionType;
    String mobileConnectionType;

    public int getOsVersionCode()
    {
        return osVersionCode;
    }

    public String getDeviceManufacturer()
    {
        return manufacturer;
    }

    public String getDeviceModel()
    {
        return model;
    }

    public float getScreenDensityRatio()
    {
        return densityRatio;
    }

    public List<String> getSimCountryISO()
    {
        return simCountryISO;
    }

    public List<String> getNetworkCountryISO()
    {
        return networkCountryISO;
    }

    public List<String> getSimOperator()
    {
        return simOperator;
    }

    public List<String> getNetworkOperator()
    {
        return networkOperator;
    }

    public String getConnectionType()
    {
        return connectionType;
    }

    public String getMobileConnectionType()
    {
        return mobileConnectionType;
    }
}
