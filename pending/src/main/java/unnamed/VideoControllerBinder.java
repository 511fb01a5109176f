/*
 * Binder interface for querying video playback state (aspect ratio, current time, duration, mute
 * state) and for getting or setting a wrapped display object. Every call can throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdk;

public interface VideoControllerBinder extends IInterface {
    float getAspectRatio() throws RemoteException;

    float getCurrentTime() throws RemoteException;

    float getDuration() throws RemoteException;

    zzdk getVideoController() throws RemoteException;

    boolean isMuted() throws RemoteException;

    void setDisplayObject(ObjectWrapper objectWrapper) throws RemoteException;
    ObjectWrapper getDisplayObject() throws RemoteException;
}
