package com.zenvibex.fartringtones;

/**
 * One playlist entry of the player view: a title and the link it plays.
 */
public class PlayerAudio {
    public final String title;
    public final String url;

    public PlayerAudio(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Only wraps the constructor; url is neither checked nor parsed.
     */
    public static PlayerAudio createFromUrl(String title, String url) {
        return new PlayerAudio(title, url);
    }
}
