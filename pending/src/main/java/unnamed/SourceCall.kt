package unnamed

/** Coroutine body that awaits a single [PageSource2.createPage] call on this source. */
internal fun PageSource2.runSourceCall(): suspend LaunchScope.() -> Unit = {
    this@runSourceCall.createPage()
}
