/*
 * Copies AdChoices text and images out of an AdChoicesInfoSource once, in the constructor, so the
 * getters make no remote calls later. If reading the text fails, the error is logged and the text
 * stays empty. If reading images fails, the error is logged and the images gathered so far are
 * kept. Each binder entry becomes a NativeAdImage, local when in-process and a proxy otherwise,
 * wrapped in NativeAdImageWrapper; entries that are not binders are skipped.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.ArrayList;
import java.util.List;

public final class RemoteAdChoicesInfo extends NativeAd.AdChoicesInfo {
    public final ArrayList images = new ArrayList();
    public final String text;

    public RemoteAdChoicesInfo(AdChoicesInfoSource source) {
        String adText;
        NativeAdImage image;
        try {
            adText = source.getText();
        } catch (RemoteException e) {
            AdLog.logError("", e);
            adText = "";
        }
        this.text = adText;
        try {
            // A RemoteException thrown while this loop runs ends it, but images already added stay
            // in the list.
            for (Object obj : source.getImages()) {
                image = null;
                if (obj instanceof IBinder) {
                    IBinder iBinder = (IBinder) obj;
                    if (iBinder != null) {
                        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        image = localInterface instanceof NativeAdImage ? (NativeAdImage) localInterface : new NativeAdImageProxy(iBinder);
                    }
                }
                if (image != null) {
                    this.images.add(new NativeAdImageWrapper(image));
                }
            }
        } catch (RemoteException e2) {
            AdLog.logError("", e2);
        }
    }

    @Override // com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo
    public final List getImages() {
        // This returns the live field rather than a copy, so a caller that changes it changes this
        // object's images.
        return this.images;
    }

    @Override // com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo
    public final CharSequence getText() {
        return this.text;
    }
}
