package unnamed

/** Duration scale that keeps durations as they are. */
class UnitFactorElement : DurationScale {

    /**
     * A factor of 1 keeps durations as they are: 300 stays 300.
     */
    override val coroutineScope: Float
        get() = 1.0f
}
