/*
 * A shared holder, reached through the volatile companion instance, keeps a lazily created
 * configuration state. setConfiguration stores a new configuration there and copies its two
 * settings into the target of every listener registered at that moment.
 */
package unnamed

class ConfigHolder {

    @JvmField
    val stateHolder = SynchronizedLazyImpl_androidKt.lazy(ConfigStateInitializer.INSTANCE)

    @JvmField
    val listenerRegistry = ListenerRegistry()

    companion object {
        @JvmField
        @Volatile
        var instance: ConfigHolder = ConfigHolder()
    }

    fun setConfiguration(configuration: ClientConfiguration) {
        val previousState = this.stateHolder.getValue() as ConfigState
        // Listeners are copied under the lock and updated outside of it.
        val copyOfListeners = synchronized(previousState) {
            previousState.configuration = configuration
            ArrayList(previousState.listeners)
        }

        // Listeners registered after the snapshot are not updated by this call; listeners removed
        // during the loop still are.
        copyOfListeners.iterator().forEach { listener ->
            val target = (listener as ConfigListener).target
            target.firstSetting = configuration.firstSetting
            target.secondSetting = configuration.secondSetting
        }
    }
}
