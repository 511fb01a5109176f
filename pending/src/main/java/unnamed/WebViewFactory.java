/*
 * Initializes the ads library for the context, then builds an AdWebView with the thread's
 * StrictMode policy widened to permit disk reads and writes. The earlier policy is restored in
 * finally even if the build throws. Any throwable from construction or building is rethrown as
 * zzcmy, with the original as its cause.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzcgt;
import com.google.android.gms.internal.ads.zzcmy;

public final class WebViewFactory {
    public static final AdWebView createWebView(Context context, WebViewSpec spec, String str, boolean enabled, boolean active, SignalCollector signals, TrackingConfig tracking, zzcgt info, WebViewListener listener, zza adsInternal, AdMonitor monitor, AdConfig config, AdRequestInfo requestInfo)
            throws zzcmy {
        AdsInit.initialize(context);
        Object webView;
        try {
            WebViewBuilder builder = new WebViewBuilder(context, spec, str, enabled, active, signals, tracking, info, listener, adsInternal, monitor, config, requestInfo);
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                webView = builder.build();
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable th) {
            throw new zzcmy("Webview initialization failed.", th);
        }
        // The cast runs outside the try, so a result of another type throws ClassCastException
        // instead of zzcmy.
        return (AdWebView) webView;
    }
}
