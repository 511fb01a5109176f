package unnamed

/** Library types that the code names under other names. */
typealias LazyMode = LazyThreadSafetyMode
