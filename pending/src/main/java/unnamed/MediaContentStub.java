/*
 * Serves a binder interface for media content. dispatchTransaction decodes the transaction code,
 * calls the matching getter, and writes a no-exception marker and then the result into the reply
 * parcel. Values come from the MediaContentSource given at construction, mostly through its video
 * controller. Every getter except getDisplayObject returns a neutral 0, false or null when its
 * feature flag is off. A display object stored through code 3 or setDisplayObject takes priority
 * over the source's first image, both for the display object and for the aspect-ratio fallback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzdk;

import java.util.List;

public final class MediaContentStub extends BinderStubBase implements VideoControllerBinder {
    /**
     * Set by transaction 3 or by setDisplayObject. When non-null, getDisplayObject returns it as
     * is, and it decides the aspect ratio once there is no cached ratio and no video controller.
     */
    public WrappedObject mediaContent;
    public final MediaContentSource source;

    public MediaContentStub(MediaContentSource mediaContentSource) {
        super("com.google.android.gms.ads.internal.formats.client.IMediaContent");
        this.source = mediaContentSource;
    }

    /**
     * Unwraps the object as a Drawable and divides its intrinsic width by its height, so a 200x100
     * drawable gives 2.0. It returns 0 for a null wrapper, a null drawable, or a -1 intrinsic
     * size, which means the drawable has none.
     */
    public static float calculateAspectRatio(WrappedObject wrappedObject) {
        if (wrappedObject != null) {
            Drawable drawable = (Drawable) BinderHelper.unwrap(wrappedObject);
            if (drawable != null && drawable.getIntrinsicWidth() != -1 && drawable.getIntrinsicHeight() != -1) {
                return (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            }
        }
        return 0.0f;
    }

    /**
     * Handles codes 2 to 9 and returns false for any other code, leaving the reply untouched. Each
     * handled code writes the no-exception marker before any payload, the order in which the reply
     * is read.
     */
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case 2:
                float aspectRatio = getAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(aspectRatio);
                return true;
            case 3:
                WrappedObject wrap = BinderHelper.wrap(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                this.mediaContent = wrap;
                parcel2.writeNoException();
                return true;
            case 4:
                WrappedObject displayObject = getDisplayObject();
                parcel2.writeNoException();
                ParcelUtils.writeNullableObject(parcel2, displayObject);
                return true;
            case 5:
                float duration = getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                return true;
            case 6:
                float currentTime = getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeFloat(currentTime);
                return true;
            case 7:
                zzdk videoController = getVideoController();
                parcel2.writeNoException();
                ParcelUtils.writeNullableObject(parcel2, videoController);
                return true;
            case 8:
                boolean isMuted = isMuted();
                parcel2.writeNoException();
                ClassLoader classLoader = ParcelUtils.classLoader;
                // The boolean travels as an int: 1 for true, 0 for false.
                parcel2.writeInt(isMuted ? 1 : 0);
                return true;
            case 9:
                IBinder readStrongBinder = parcel.readStrongBinder();
                MediaContentListener mediaContentListener = null;
                // A null binder leaves the listener null. Otherwise a listener object in the same
                // process is used directly, and a remote one is wrapped in a proxy under the
                // listener descriptor.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnMediaContentChangedListener");
                    mediaContentListener = queryLocalInterface instanceof MediaContentListener ? (MediaContentListener) queryLocalInterface : new MediaContentListener(readStrongBinder, "com.google.android.gms.ads.internal.formats.client.IOnMediaContentChangedListener");
                }
                ParcelUtils.enforceNoDataAvail(parcel);
                FlagKey flagKey = Flags.MEDIA_CONTENT_FLAG;
                // The listener is stored only when the media flag is on and the controller is a
                // MediaControllerHolder. In any other case it is discarded, yet the call still
                // reports success.
                if (((Boolean) zzay.zzc().a(flagKey)).booleanValue() && (this.source.getVideoController() instanceof MediaControllerHolder)) {
                    MediaControllerHolder mediaControllerHolder = (MediaControllerHolder) this.source.getVideoController();
                    synchronized (mediaControllerHolder.lock) {
                        mediaControllerHolder.listener = mediaContentListener;
                    }
                }
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }

    /**
     * Tries sources in order: 0 when the flag is off, then a non-zero cached ratio, then the video
     * controller's ratio (0 if the remote call fails), then the display object's drawable, then
     * the first image's width over height, and finally 0.
     */
    @Override
    public final float getAspectRatio() throws RemoteException {
        FlagKey flagKey = Flags.ASPECT_RATIO_FLAG;
        if (!((Boolean) zzay.zzc().a(flagKey)).booleanValue()) {
            return 0.0f;
        }
        MediaContentSource mediaContentSource = this.source;
        float cached;
        // The cache is read under the source's monitor. Only a non-zero value counts as cached, so
        // a ratio of 0 is worked out again on every call.
        synchronized (mediaContentSource) {
            cached = mediaContentSource.cachedAspectRatio;
        }
        if (cached != 0.0f) {
            float cachedAgain;
            synchronized (mediaContentSource) {
                cachedAgain = mediaContentSource.cachedAspectRatio;
            }
            return cachedAgain;
        }
        // Once a controller exists, its answer is final, even when it is 0; the display object and
        // images are never consulted.
        if (mediaContentSource.getVideoController() != null) {
            float zze = 0.0f;
            try {
                zze = mediaContentSource.getVideoController().zze();
            } catch (RemoteException e) {
                AdLogger.error("Remote exception getting video controller aspect ratio.", e);
            }
            return zze;
        }
        WrappedObject wrappedObject = this.mediaContent;
        if (wrappedObject != null) {
            return calculateAspectRatio(wrappedObject);
        }
        ImageInfo imageInfo = null;
        List list = mediaContentSource.images;
        // Only the first image is used, and only when it is a binder that converts into ImageInfo.
        if (list != null && !list.isEmpty()) {
            Object obj = mediaContentSource.images.get(0);
            if (obj instanceof IBinder) {
                imageInfo = ImageInfoFactory.fromBinder((IBinder) obj);
            }
        }
        if (imageInfo != null) {
            // A 300x150 image yields 2.0. A -1 dimension yields 0, which falls back to the image's
            // wrapped drawable.
            float width = (imageInfo.getWidth() == -1 || imageInfo.getHeight() == -1) ? 0.0f : (float) imageInfo.getWidth() / imageInfo.getHeight();
            if (width == 0.0f) {
                return calculateAspectRatio(imageInfo.getWrapper());
            }
            return width;
        }
        return 0.0f;
    }

    /**
     * Gives the controller's current time, or 0 when the media flag is off or no controller
     * exists.
     */
    @Override
    public final float getCurrentTime() throws RemoteException {
        FlagKey flagKey = Flags.MEDIA_CONTENT_FLAG;
        if (!((Boolean) zzay.zzc().a(flagKey)).booleanValue()) {
            return 0.0f;
        }
        MediaContentSource mediaContentSource = this.source;
        return mediaContentSource.getVideoController() != null ? mediaContentSource.getVideoController().zzf() : 0.0f;
    }

    /**
     * Same gating as getCurrentTime, but reads the controller's duration.
     */
    @Override
    public final float getDuration() throws RemoteException {
        FlagKey flagKey = Flags.MEDIA_CONTENT_FLAG;
        if (!((Boolean) zzay.zzc().a(flagKey)).booleanValue()) {
            return 0.0f;
        }
        MediaContentSource mediaContentSource = this.source;
        return mediaContentSource.getVideoController() != null ? mediaContentSource.getVideoController().zzg() : 0.0f;
    }

    /**
     * Null when the media flag is off; otherwise whatever the source reports, which may itself be
     * null.
     */
    @Override
    public final zzdk getVideoController() {
        FlagKey flagKey = Flags.MEDIA_CONTENT_FLAG;
        if (((Boolean) zzay.zzc().a(flagKey)).booleanValue()) {
            return this.source.getVideoController();
        }
        return null;
    }

    /**
     * Not gated by any flag. Returns the stored display object, else the first usable image's
     * wrapper, else null.
     */
    @Override
    public final WrappedObject getDisplayObject() throws RemoteException {
        WrappedObject wrappedObject = this.mediaContent;
        if (wrappedObject != null) {
            return wrappedObject;
        }
        MediaContentSource mediaContentSource = this.source;
        ImageInfo imageInfo = null;
        List list = mediaContentSource.images;
        if (list != null && !list.isEmpty()) {
            Object obj = mediaContentSource.images.get(0);
            if (obj instanceof IBinder) {
                imageInfo = ImageInfoFactory.fromBinder((IBinder) obj);
            }
        }
        if (imageInfo == null) {
            return null;
        }
        return imageInfo.getWrapper();
    }

    @Override
    public final void setDisplayObject(WrappedObject wrappedObject) {
        this.mediaContent = wrappedObject;
    }

    /**
     * True exactly when the media flag is on and the source has a video controller; the controller
     * itself is never asked.
     */
    @Override
    public final boolean isMuted() {
        FlagKey flagKey = Flags.MEDIA_CONTENT_FLAG;
        if (!((Boolean) zzay.zzc().a(flagKey)).booleanValue()) {
            return false;
        }
        return this.source.getVideoController() != null;
    }
}
