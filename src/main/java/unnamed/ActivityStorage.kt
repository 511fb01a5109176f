package unnamed

/** The holder of the running MainActivity, under the name MainActivity injects. */
typealias ActivityStorage = ActivityHolder
