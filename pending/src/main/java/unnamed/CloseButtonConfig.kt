/*
 * Holds the LayoutConstraints used to validate the close button element.
 */
package unnamed

class CloseButtonConfig(
    val closeButtonElementValidator: LayoutConstraints
)
