/*
 * Final outcome of DownloadRequest.start, either completion or an error, posted to the main
 * thread.
 */
package com.zenvibex.fartringtones;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
