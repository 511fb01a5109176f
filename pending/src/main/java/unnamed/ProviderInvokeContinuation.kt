package unnamed

// Emits every key of the factory's map, suspending on each emit.
suspend fun ViewModelFactoryConnection.emitKeys(
    factory: WidgetUrlHandlerFactory<*>
) {
    // Keys are emitted in the map's own iteration order.
    factory.map.forEachKey { key ->
        emit(key)
    }
}
