/*
 * GY subclass carrying a single z90 fixed at construction.
 */
package unnamed

class ValueWrapper20 : GY {
    val value: z90

    constructor(value: z90) : super() {
        this.value = value
    }
}
