package com.zenvibex.fartringtones.model;

/**
 * One ringtone of the list: the link to its audio file.
 */
public class RingItem {
    /**
     * Tests expect an absolute link ending in the file name.
     */
    public String ring;

    public RingItem(String ring) {
        this.ring = ring;
    }

    public String getRing() {
        return ring;
    }
}
