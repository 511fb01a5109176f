/*
 * Lets a type satisfy Config2 by supplying only getConfig(). Each default method passes its
 * arguments unchanged to the returned Config2 and hands back that object's result. getConfig is
 * called again on each use, so a delegate that changes over time is picked up by the very next
 * call.
 */
package unnamed;

import java.util.Set;

public interface ConfigDelegate extends Config2 {
    /**
     * This must not return null: every default method calls straight into the result, so a null
     * would make each of them throw NullPointerException.
     */
    Config2 getConfig();

    @Override
    default Object getValueOr(CameraConfigKey cameraConfigKey, Object obj) {
        return getConfig().getValueOr(cameraConfigKey, obj);
    }

    @Override
    default Set getKeys() {
        return getConfig().getKeys();
    }

    @Override
    default Object getProperty(CameraConfigKey cameraConfigKey) {
        return getConfig().getProperty(cameraConfigKey);
    }

    @Override
    default Set getAllProperties(CameraConfigKey cameraConfigKey) {
        return getConfig().getAllProperties(cameraConfigKey);
    }

    @Override
    default Object getWithContext(CameraConfigKey cameraConfigKey, ConfigPriority priority) {
        return getConfig().getWithContext(cameraConfigKey, priority);
    }

    @Override
    default boolean hasProperty(CameraConfigKey cameraConfigKey) {
        return getConfig().hasProperty(cameraConfigKey);
    }

    @Override
    default void setProperty(MultiCallbackHandler multiCallbackHandler) {
        getConfig().setProperty(multiCallbackHandler);
    }

    @Override
    default ConfigPriority getMetadata(CameraConfigKey cameraConfigKey) {
        return getConfig().getMetadata(cameraConfigKey);
    }
}
