package com.zenvibex.fartringtones;

/**
 * Bytes saved so far and the file's full size.
 */
public class DownloadProgress {
    public final long currentBytes;
    /**
     * Holds -1 when getContentLength gives -1, as for an unknown length.
     */
    public final long totalBytes;

    public DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
