/*
 * Holds one ViewValidators instance for the close button element.
 */
package unnamed

class CloseButtonValidatorHolder(
    val closeButtonElementValidator: ViewValidators
)
