// Stand-in for the video cache proxy library (an HttpProxyCacheServer under the name the code imports):
// maps a video url to its fully cached local file when one exists in the app's cache folder, else to the url itself.
package cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class VideoProxyCache {
    private static VideoProxyCache instance;
    private final File dir;

    private VideoProxyCache(File dir) {
        this.dir = dir;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new VideoProxyCache(new File(context.getApplicationContext().getCacheDir(), "video-cache"));
        }
    }

    public static VideoProxyCache getInstance() {
        if (instance == null) throw new IllegalStateException("VideoProxyCache.init has not run");
        return instance;
    }

    public String getProxyUrl(String url) {
        File cached = new File(dir, Integer.toHexString(url.hashCode()) + "_" + Uri.parse(url).getLastPathSegment());
        // Uncached urls come back unchanged; the library returns a local proxy url.
        return cached.isFile() ? Uri.fromFile(cached).toString() : url;
    }
}
