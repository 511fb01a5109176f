/*
 * Wraps a RelativeValueTemplate as a ValueTemplate2 subtype, exposed through value.
 */
package unnamed

class ValueWrapper5(val value: RelativeValueTemplate) :
    ValueTemplate2()
