/*
 * Declares an empty class whose private constructor prevents creating instances from outside it.
 */
package unnamed

class MarkerCtorHolder private constructor() {
}
