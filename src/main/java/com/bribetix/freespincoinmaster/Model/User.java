/*
 * Reward record mapped from Firebase Realtime Database, with name, link and type strings plus an
 * ID that the three-argument constructor leaves null.
 */
package com.bribetix.freespincoinmaster.Model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class User
{
    public String ID;
    public String RewardName, RewardLink, RewardType;

    public User()
    {

    }

    public User(String RewardName, String RewardLink, String RewardType)
    {
        this.RewardName = RewardName;
        this.RewardLink = RewardLink;
        this.RewardType = RewardType;
    }
}
