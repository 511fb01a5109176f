/*
 * Holds the fixed sets of allowed horizontal and vertical alignment keywords and units, with a
 * default for each.
 */
package unnamed

class AlignmentOptions(
   private val elementDtoDataFiller: DelegatingAdapter) {


    /**
     * Horizontal alignment options.
     */
    val horizontalValues = setOf("center", "left", "right")

    /**
     * Vertical alignment options.
     */
    val verticalValues = setOf("center", "top", "bottom")

    /**
     * Supported alignment units.
     */
    val units = setOf("dp")

    val defaultUnit = "dp"

    val defaultHorizontal = "center"
    /**
     * The vertical default is bottom, not center.
     */
    val defaultVertical = "bottom"





}
