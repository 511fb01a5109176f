/*
 * Pairs an image layer validator holder with an element validator holder.
 */
package unnamed

class LayerValidators constructor(
    val imageLayerValidator: MultiTypeHolder,
    val elementValidator: CloseButtonValidatorHolder,
)
