package com.zenvibex.fartringtones;

/**
 * Builds the request that downloads url into the file fileName of the folder dirPath.
 */
public class Downloader {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public Downloader(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * Same as the constructor. Each build() gives a new request with no listeners set.
     */
    public static Downloader download(String url, String dirPath, String fileName) {
        return new Downloader(url, dirPath, fileName);
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
