/*
 * Data holder filled from Firebase Realtime Database, with string, integer and boolean fields read
 * by name. The public no-argument constructor and public fields let the database mapper create and
 * fill it. IgnoreExtraProperties makes stored keys with no matching field be ignored.
 */
package com.bribetix.freespincoinmaster.Model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class RemotConfig
{
    public String AppID, AppUpdateMessage, AppUrl;
    public int Interstitial1, Interstitial2, Interstitial3, Banner1, Banner2, Banner3, Counter, AppVersion;
    public boolean Update;

    public RemotConfig()
    {

    }

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * list: AppUrl is ninth and AppUpdateMessage last.
     */
    public RemotConfig(String AppID, int Interstitial1, int Interstitial2, int Interstitial3, int Banner1, int Banner2, int Banner3, int Counter, String AppUrl, boolean Update, int AppVersion, String AppUpdateMessage)
    {
        this.AppID = AppID;
        this.Banner1 = Banner1;
        this.Banner2 = Banner2;
        this.Banner3 = Banner3;
        this.Interstitial1 = Interstitial1;
        this.Interstitial2 = Interstitial2;
        this.Interstitial3 = Interstitial3;
        this.Counter = Counter;
        this.AppUrl = AppUrl;
        this.Update = Update;
        this.AppVersion = AppVersion;
        this.AppUpdateMessage = AppUpdateMessage;
    }
}
