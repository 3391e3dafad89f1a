/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.bribetix.freespincoinmaster;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.free.coin.spin.dailylink.master.permission.C2D_MESSAGE";
  }
}
