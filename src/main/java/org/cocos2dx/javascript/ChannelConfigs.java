/*
 * Holds fixed ad ids as string constants, and each getter returns one unchanged. CSJAdManager.init
 * passes the app id to TTAdConfig.
 */
package org.cocos2dx.javascript;

/**
 * This channel's CSJ settings: the app id and the code id of each ad slot, as given by the CSJ
 * console for this channel.
 */
public class ChannelConfigs {
    private static final String CSJ_APP_ID = "5000001";
    /**
     * Nothing reads these ids from resources, so changing them means editing these values.
     */
    private static final String CSJ_BANNER_ID = "945000001";
    private static final String CSJ_INTERACTION_ID = "945000002";
    private static final String CSJ_NATIVE_ID = "945000003";

    static public String getCSJAppID() { return CSJ_APP_ID; }

    static public String getCSJBannerID() { return CSJ_BANNER_ID; }

    static public String getCSJInteractionID() { return CSJ_INTERACTION_ID; }

    static public String getCSJNativeID() { return CSJ_NATIVE_ID; }
}
