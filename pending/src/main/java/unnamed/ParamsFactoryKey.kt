/*
 * Key whose create makes a SizedElement from its width, height and params, hashing all three.
 */
package unnamed

public data class ParamsFactoryKey(public val width: Int, public val height: Int, public val params: ElementParams) : ElementFactory {
  public override fun create(context: FactoryContext): FactoryElement = SizedElement(width, height, params)

  public override fun hashCode(): Int = (params.hashCode() + width * 31) * 31 + height
}
