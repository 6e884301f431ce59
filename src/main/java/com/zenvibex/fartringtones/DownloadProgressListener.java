/*
 * Gets one DownloadProgress on the main thread after each chunk that DownloadRequest.start writes.
 */
package com.zenvibex.fartringtones;

public interface DownloadProgressListener {
    void onProgress(DownloadProgress progress);
}
