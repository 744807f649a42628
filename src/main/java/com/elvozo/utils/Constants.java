/*
 * Shared string keys and share text: a bundle key, a broadcast action name and text used for
 * sharing the app.
 */
package com.elvozo.utils;

public class Constants {

    public static final String BUNDLE_KAVIDHAI = "kavidhai";

    /**
     * Must match the action used when the favorite-updated broadcast is sent, or
     * `KavidhaiFragment` never restarts its loader.
     */
    public static final String ACTION_FAVORITE_UPDATED = "favorite_updated";

    public static final String SHARE_TEXT = "Dear Friend, i found an interesting app from Google Play store , install this app and enjoy https://play.google.com/store/apps/details?id=com.elvozo";
    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.elvozo";

}
