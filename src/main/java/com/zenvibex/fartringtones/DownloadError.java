package com.zenvibex.fartringtones;

/**
 * Why a download failed.
 */
public class DownloadError extends Exception {
    /**
     * Exception(Throwable) also sets the message to cause.toString().
     */
    public DownloadError(Throwable cause) {
        super(cause);
    }
}
