/*
 * Holds constant server roots for HTTPS and HTTP and two request paths. The paths start with "/"
 * and carry no host, so they form a full URL only when joined to a root.
 */
package com.bribetix.freespincoinmaster.Utils;

public class UrlConfig
{
    public final static String URL_HTTPS_ROOT = "https://api.rewards.example";

    public final static String URL_ROOT = "http://api.rewards.example";

    // selectedTypeIndex: 1 = Spin, 2 = Coin
    public final static String URL_SPINLIST = "/webservices/AppWebService.asmx/GetSpinData?selectedTypeIndex=1";
    public final static String URL_COINLIST = "/webservices/AppWebService.asmx/GetSpinData?selectedTypeIndex=2";
}
