package unnamed

/**
 * Wraps a [PivotPercentage] value.
 */
class PivotPercentageValue(val value: PivotPercentage) : SealedValue()
