/*
 * Wraps a single ContentValue as a ContentWrapper subtype.
 */
package unnamed

class OfContent(val value: ContentValue) : ContentWrapper()
