package com.ralsarix.statusapp.Utility.Pojos;

import java.io.File;

/**
 * Nothing here stops failed and isDownloading from being true at the same time.
 */
public class DownloadsPojo {

    public File file;
    public String fileName;
    public boolean failed;
    public boolean isDownloading;
    /** The video's URL, which a retry of a failed download sends again. */
    public String url;

}
