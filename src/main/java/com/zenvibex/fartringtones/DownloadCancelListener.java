/*
 * Marker interface with no methods; DownloadRequest.setOnCancelListener only stores an instance.
 */
package com.zenvibex.fartringtones;

public interface DownloadCancelListener {
}
