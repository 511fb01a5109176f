/*
 * When invoked, applies one of two view settings chosen by delegate. With 0 it evaluates
 * horizontal and vertical content alignment through resolver and sets the resulting gravity on
 * view. Any other value evaluates the optional tint colour and the tint mode and passes them to
 * Builder.applyTint. The argument is ignored and Unit is returned.
 */
package unnamed

class GravityApplier(builder: Builder, private val view: GravityTarget,
                                             private val state: ImageRequest,
                                             private val resolver: ClickEvent, private val delegate: Int) :
    AbstractLambda(1), Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (delegate) {
            0 -> {
                val horizontal = state.contentAlignmentHorizontal.evaluate(resolver) as HorizontalAlignment
                val vertical = state.contentAlignmentVertical.evaluate(resolver) as VerticalAlignment
                val gravity = DimensionUtils.toGravity(horizontal, vertical)

                view.setGravity(gravity)
            }

            else -> {
                // A null tintColor expression gives a null tint, which applyTint receives
                // unchanged.
                val tint = state.tintColor?.evaluate(resolver) as Int?
                val scale = state.tintMode.evaluate(resolver) as ContentAlignment
                Builder.applyTint(view, tint, scale)
            }
        }

        return Unit
    }
}
