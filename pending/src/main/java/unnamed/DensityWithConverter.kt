/*
 * Implements Density2 by sending Sp conversions through a FontScaler and tagging each result with
 * the Sp unit type.
 */
package unnamed

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaler
) : Density2 {
  // 4294967296L is the unit type of Sp values
  override fun toSp(value: Float): Long {
    return TextUnits.pack(4294967296L, converter.toSpValue(value))
  }

  override fun fromSp(value: Long): Float {
    // Any packed value whose unit type is not Sp fails this check and throws IllegalStateException
    // before the converter is called.
    check(TextUnitTypes.same(TextUnitBits.typeOf(value), 4294967296L)) { "Only Sp can convert to Px" }
    return converter.fromSpValue(TextUnitBits.valueOf(value))
  }
}
