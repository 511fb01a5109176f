/*
 * Wraps a BorderTemplate as the value of a BaseValueHolder.
 */
package unnamed

class ValueHolder6(
    override val value: BorderTemplate,
) : BaseValueHolder<BorderTemplate>()
