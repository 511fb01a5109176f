/*
 * A class that cannot be constructed from outside itself.
 */
package unnamed

class DefaultConstructorHolder private constructor()
