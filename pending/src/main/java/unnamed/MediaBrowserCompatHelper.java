/*
 * Keeps a media browser service, a client list, an optional Messenger and the implementation
 * object created in onCreate. Both service fields receive the same instance.
 */
package unnamed;

import android.os.Messenger;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;

public class MediaBrowserCompatHelper {
    public final MediaBrowserServiceCompat serviceCompat;
    public final MediaBrowserServiceCompat serviceCompatRef;
    public final ArrayList clients;
    public Messenger messenger;
    public BrowserServiceImpl mediaBrowserImpl;

    public MediaBrowserCompatHelper(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        this.serviceCompat = mediaBrowserServiceCompat;
        this.serviceCompatRef = mediaBrowserServiceCompat;
        this.clients = new ArrayList();
    }

    /**
     * The field is assigned before the implementation's own onCreate runs, so code reached from
     * that call can already see it through this helper.
     */
    public void onCreate() {
        (mediaBrowserImpl = new BrowserServiceImpl(serviceCompat, this)).onCreate();
    }
}
