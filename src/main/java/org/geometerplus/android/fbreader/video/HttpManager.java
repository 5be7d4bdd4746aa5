package org.geometerplus.android.fbreader.video;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class HttpManager {
    /**
     * Downloads url to localPath; returns localPath, or null when the download fails.
     */
    public static String downLoadResource(String url, String localPath) {
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(localPath)) {
            in.transferTo(out);
            return localPath;
        } catch (IOException e) {
            return null;
        }
    }
}
