/*
 * Single-method callback that DownloadRequest.setOnPauseListener stores.
 */
package com.zenvibex.fartringtones;

public interface DownloadPauseListener {
    void onPause();
}
