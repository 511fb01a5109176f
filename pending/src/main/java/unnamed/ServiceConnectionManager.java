/*
 * Keeps one shared service supervisor per process, created lazily under LOCK. It also lets a
 * client unbind a service connection for a package, class and flag configuration. Unbinding checks
 * that the configuration and the connection are both known, removes the connection, and once none
 * remain it posts a delayed message for that configuration to the supervisor's handler.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

public abstract class ServiceConnectionManager {

    public static final Object LOCK = new Object();
    public static HandlerThread handlerThread;

    public static ServiceSupervisor sharedManager;


    /**
     * The supervisor is built only once, from the application context and the main looper. Later
     * calls return it even when they pass a different context.
     */
    public static ServiceSupervisor getInstance(Context context) {
        synchronized (LOCK) {
            if (sharedManager == null) {
                sharedManager = new ServiceSupervisor(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return sharedManager;
    }

    public final void unbindService(String packageName, String className, ServiceConnection connection, boolean flag) {
        ServiceConfig configKey = new ServiceConfig(packageName, className, flag);
        // The cast assumes that this manager is a ServiceSupervisor; any other subclass throws
        // here.
        ServiceSupervisor manager = (ServiceSupervisor) this;
        WindowController.checkNotNull(connection, "ServiceConnection must not be null");
        synchronized (manager.connectionStatus) {
            ConnectionStatus connectionStatus = (ConnectionStatus) manager.connectionStatus.get(configKey);
            if (connectionStatus == null) {
                // Unbinding a configuration that has no status record, or a connection never bound
                // to it, throws IllegalStateException rather than being ignored.
                throw new IllegalStateException("Nonexistent connection status for service config: ".concat(configKey.toString()));
            }
            if (!connectionStatus.connections.containsKey(connection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=".concat(configKey.toString()));
            }
            connectionStatus.connections.remove(connection);
            // The delayed message is posted only when the last connection is removed. With two
            // connections bound, the first unbind posts nothing.
            if (connectionStatus.connections.isEmpty()) {
                Message message = manager.handler.obtainMessage(0, configKey);
                manager.handler.sendMessageDelayed(message, manager.unbindDelayMillis);
            }
        }
    }

    public abstract boolean bind(ServiceConfig configKey, BoundConnection serviceConnection, String clientName, Executor executor);
}
