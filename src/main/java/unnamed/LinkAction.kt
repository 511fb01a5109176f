/*
 * A UiAction that carries a link string.
 */
package unnamed

class LinkAction(val link: String) : UiAction
