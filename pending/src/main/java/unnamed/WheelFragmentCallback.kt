/*
 * Runs one of three wheel-screen actions chosen by kind: clearing the spinning flag, closing the
 * screen, or starting the wheel rotation for the current special model.
 */
package unnamed

import com.dorsaza.tanuki.core.model.SpecialModel
import com.dorsaza.tanuki.core.model.typeToWheelCell
import com.dorsaza.tanuki.ui.promo.special.wheel.WheelFragment

class WheelFragmentCallback(val fragment: WheelFragment, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.viewModel.isSpinning.setValue(false)
            Unit
        }

        1 -> {
            fragment.closeScreen()
            Unit
        }

        else -> {
            (fragment.viewModel.specialModel.getValue() as SpecialModel?)?.typeToWheelCell()?.let { cell ->
                if (fragment.isViewActive()) {
                    // The angle adds 30 to the cell's rotation, so a cell rotation of 90 spins to
                    // 120, and isSpinning is passed along as the spinning state.
                    ImageViewAnimHelper.animateRotation(
                        view = fragment.binding.wheel,
                        context = fragment.requireContext(),
                        rotationAngle = 30 + cell.rotation,
                        duration = cell.duration,
                        tickDelay = cell.tick,
                        spinningState = fragment.viewModel.isSpinning,
                        onAnimationFinished = MultiActionCallback(fragment, 23, cell)
                    )
                }
            }
            Unit
        }
    }
}
