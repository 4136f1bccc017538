// Stand-in for the NorneRa Ads SDK's per-ad runtime data: the analytics session id and the ad's VPAID tracker URLs.
package com.nornera.android.ads.private_;

public class AdDynamicData
{
    private String sessionId;
    private String cturl, eurl, aiurl, paurl, plurl, curl, fqurl, murl, surl, tqurl;

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getCturl()
    {
        return cturl;
    }

    public String getEurl()
    {
        return eurl;
    }

    public String getAiurl()
    {
        return aiurl;
    }

    public String getPaurl()
    {
        return paurl;
    }

    public String getPlurl()
    {
        return plurl;
    }

    public String getCurl()
    {
        return curl;
    }

    public String getFqurl()
    {
        return fqurl;
    }

    public String getMurl()
    {
        return murl;
    }

    public String getSurl()
    {
        return surl;
    }

    public String getTqurl()
    {
        return tqurl;
    }
}
