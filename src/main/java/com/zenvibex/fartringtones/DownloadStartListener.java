/*
 * Called once on the main thread after both streams open and before any byte is written.
 */
package com.zenvibex.fartringtones;

public interface DownloadStartListener {
    void onStartOrResume();
}
