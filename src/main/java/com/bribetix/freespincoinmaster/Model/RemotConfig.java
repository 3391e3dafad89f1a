package com.bribetix.freespincoinmaster.Model;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Fields are public with exact names so Firebase can map them by name; unknown keys in the stored
 * data are ignored.
 */
@IgnoreExtraProperties
public class RemotConfig
{
    public String AppID, AppUpdateMessage, AppUrl;
    public int Interstitial1, Interstitial2, Interstitial3, Banner1, Banner2, Banner3, Counter, AppVersion;
    public boolean Update;

    /**
     * Firebase needs this empty constructor to build the object before filling the fields.
     */
    public RemotConfig()
    {

    }

    public RemotConfig(String ApID, int Inss1, int Inss2, int Inss3, int Banr1, int Banr2, int Banr3, int Counter, String AppUrl, boolean Update, int AppVersion, String AppUpdateMessage)
    {
        AppID = ApID;
        Banner1 = Banr1;
        Banner2 = Banr2;
        Banner3 = Banr3;
        Interstitial1 = Inss1;
        Interstitial2 = Inss2;
        Interstitial3 = Inss3;
        this.Counter = Counter;
        this.AppUrl = AppUrl;
        this.Update = Update;
        this.AppVersion = AppVersion;
        this.AppUpdateMessage = AppUpdateMessage;
    }
}
