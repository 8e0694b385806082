/*
 * Holds fixed string settings as public static constants that other classes read directly, without
 * creating an instance.
 */
package com.garbeno.myapplication003;

public class Constants {

    public static final String APPID = "YOUR_APP_ID";

    public static final String Splash_ID = "YOUR_SPLASH_ID";

    public static final String Interstitial_ID = "YOUR_INTERSTITIAL_ID";

    public static final String RewardVideo_ID = "YOUR_REWARD_VIDEO_ID";

    /**
     * Stored as date-time text rather than a number, so readers must parse it using this same
     * pattern.
     */
    public static final String AdTime = "2022-09-20 18:00:00";
}
