package com.zenvibex.fartringtones.Utils;

/**
 * Keeps the link of the ringtone tapped in the list for the player screen.
 */
public class PreferenceManager {
    /**
     * A plain static field: null until set and lost with the process.
     */
    public static String ringtoneUrl;

    public static void setRingtoneUrl(String url) {
        ringtoneUrl = url;
    }

    public static String getRingtoneUrl() {
        return ringtoneUrl;
    }
}
