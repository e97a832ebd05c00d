package app.core;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;
import wrapper.ValueWrapper;

/**
 * Stand-in for the ads SDK's settings manager: the one place that tracks whether start-up is
 * under way or done, the listeners waiting for it, and the remote that runs it.
 */
public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public InitializationStatus initializationStatus;
    public Remote remoteManager;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    /** Makes the remote once; it lives in this process, so nothing is connected. */
    public void connect(Context context) {
        if (remoteManager == null) {
            remoteManager = new Remote();
        }
    }

    public String getVersion() {
        return remoteManager.version;
    }

    public InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    /** Stand-in for the SDK's remote start-up service: initialize() answers its init listener. */
    public static class Remote {
        public String version = "1.0";
        public ManagerInitListener initListener;
        public AdapterCreator adapterCreator;
        public String appId;
        public ValueWrapper<?> wrapper;

        public void setInitListener(ManagerInitListener listener) throws RemoteException {
            initListener = listener;
        }

        public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
            adapterCreator = creator;
        }

        public void initialize() throws RemoteException {
            initListener.onInitialized(new InitializationStatus() {});
        }

        public void initWithWrapper(String appId, ValueWrapper<?> wrapper) throws RemoteException {
            this.appId = appId;
            this.wrapper = wrapper;
        }
    }
}
