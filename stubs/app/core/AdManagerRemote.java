package app.core;

import android.os.RemoteException;

/**
 * Stand-in for the ads SDK's remote ad manager behind a banner. It keeps the last request parcel
 * and its state; it makes no connection.
 */
public class AdManagerRemote {
    public AdRequestParcel lastRequest;
    public boolean paused;
    public boolean destroyed;

    public void loadAd(AdRequestParcel request) throws RemoteException {
        lastRequest = request;
    }

    public void pause() throws RemoteException {
        paused = true;
    }

    public void resume() throws RemoteException {
        paused = false;
    }

    public void destroy() throws RemoteException {
        destroyed = true;
    }
}
