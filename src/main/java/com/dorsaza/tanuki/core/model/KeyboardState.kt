/*
 * Keyboard is open or closed, and each case carries its height.
 */
package com.dorsaza.tanuki.core.model

sealed class KeyboardState(val height: Int) {

    class OPENED(height: Int) : KeyboardState(height = height)
    class CLOSED(height: Int) : KeyboardState(height = height)
}
