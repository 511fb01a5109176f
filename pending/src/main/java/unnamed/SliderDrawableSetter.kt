/*
 * A callback that ignores its argument and builds a drawable from the model using the view's
 * display metrics and the path, then assigns it to the slider part chosen by kind.
 */
package unnamed

class SliderDrawableSetter(
    @Suppress("UNUSED_PARAMETER") binder: SliderBinder,
    private val sliderView: SliderView,
    private val path: DivPath,
    private val drawableModel: DrawableModel,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Kind 0 is the thumb, 1 the active track, and any other value the inactive track.
        when (kind) {
            0 -> sliderView.thumbDrawable = drawableModel.toDrawable(sliderView.resources.displayMetrics, path)
            1 -> sliderView.activeTrackDrawable = drawableModel.toDrawable(sliderView.resources.displayMetrics, path)
            else -> sliderView.inactiveTrackDrawable = drawableModel.toDrawable(sliderView.resources.displayMetrics, path)
        }
    }
}
