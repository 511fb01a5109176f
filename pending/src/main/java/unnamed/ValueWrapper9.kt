/*
 * Holds a ColorTemplate2 as a ValueWrapper14 subtype.
 */
package unnamed

class ValueWrapper9(val value: ColorTemplate2) : ValueWrapper14()
