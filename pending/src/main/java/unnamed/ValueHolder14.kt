/*
 * A FilterModel subclass carrying one FadeAnimation fixed at construction.
 */
package unnamed

class ValueHolder14(value: FadeAnimation) : FilterModel() {
    val value: FadeAnimation = value
}
