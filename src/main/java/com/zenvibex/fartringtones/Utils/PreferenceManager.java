package com.zenvibex.fartringtones.Utils;

/**
 * Keeps the link of the ringtone tapped in the list for the player screen.
 */
public class PreferenceManager {
    public static String imagepath;

    public static void Setimagepath(String path) {
        imagepath = path;
    }

    public static String Getimagepath() {
        return imagepath;
    }
}
