/*
 * Holds a link, a target file and callback slots. start() streams the link's body into the file on
 * a disk-IO thread and posts every event back to the main thread through AppTaskExecutor. The
 * posts come in this order: start, one progress per chunk, then either completion or an error.
 * start() calls startListener and progressListener without a null check, so both must be set
 * before start().
 */
package com.zenvibex.fartringtones;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one file over HTTP on AppTaskExecutor's background threads and reports start,
 * progress, completion and errors on the main thread.
 */
public class DownloadRequest {
    public final String url;
    public final File file;
    public DownloadStartListener startListener;
    public DownloadPauseListener pauseListener;
    public DownloadCancelListener cancelListener;
    public DownloadProgressListener progressListener;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        // File(dirPath, fileName) only joins the two paths; nothing is created on disk until
        // start() opens the output stream.
        this.file = new File(dirPath, fileName);
    }

    public void setOnStartOrResumeListener(DownloadStartListener listener) {
        startListener = listener;
    }

    public void setOnPauseListener(DownloadPauseListener listener) {
        pauseListener = listener;
    }

    public void setOnCancelListener(DownloadCancelListener listener) {
        cancelListener = listener;
    }

    public void setOnProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
    }

    public void start(final DownloadListener listener) {
        final AppTaskExecutor executor = AppTaskExecutor.getInstance();
        executor.executeOnDiskIO(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(url).openConnection();
                    // Resources open left to right, so if the server fails, getInputStream throws
                    // before FileOutputStream runs and an existing file is not truncated. Both
                    // streams are closed before completion is posted.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        // This is -1 when the response carries no length, and every progress then
                        // reports totalBytes as -1.
                        final long total = connection.getContentLength();
                        executor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                startListener.onStartOrResume();
                            }
                        });
                        // Each read fills at most 8192 bytes, so a 20000-byte body gives at least
                        // three progress events, for example 8192, 16384 and 20000 of 20000.
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, read);
                            current += read;
                            // A new object is built for each chunk because current keeps changing
                            // while the posted task waits on the main thread.
                            final DownloadProgress progress = new DownloadProgress(current, total);
                            executor.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressListener.onProgress(progress);
                                }
                            });
                        }
                    }
                    executor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final IOException e) {
                    // Any IOException ends here, including a malformed URL, a refused connection
                    // or a failed write. No completion is posted after a failure.
                    executor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new DownloadError(e));
                        }
                    });
                }
            }
        });
    }
}
