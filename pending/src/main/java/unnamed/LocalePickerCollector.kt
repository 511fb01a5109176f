/*
 * Makes a collector that either renders the locale list into the fragment's container or reacts to
 * a picker event. In mode 0, each LocalePickerUiState rebuilds one row per locale, holding an
 * icon, a title and a check box, with one-dp dividers between rows. In any other mode the value is
 * treated as a LocalePickerEvent and either closes the activity or dismisses the dialog. The mode
 * must match what the observed flow emits, or the cast at the top of each branch throws.
 */
package unnamed

import android.graphics.Color
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment
import com.dorsaza.tanuki.ui.view.CustomCheckBox

fun LocalePickerCollector(fragment: LocalePickerFragment, mode: Int) = FlowCollector2 {
    when (mode) {
        0 -> {
            val state = it as LocalePickerUiState
            // Clears the old rows first, so each new state replaces the list instead of adding to
            // it.
            fragment.binding.container.removeAllViews()
            val context = fragment.requireContext()
            val list = state.locales
            // These sizes are in dp and are converted with dpToPx at each use, e.g. a 56 dp row
            // height.
            val rowHeight = 56
            val centerVertical = 16
            val spacing = 8
            val iconSize = 24
            for (locale in list) {
                LinearLayout(context).apply {
                    // A width of -1 is MATCH_PARENT, so each row spans the container with a fixed
                    // 56 dp height.
                    layoutParams = with(
                        LinearLayout.LayoutParams(
                            -1,
                            DimenUtils.dpToPx(rowHeight)
                        ), { this })
                    gravity = centerVertical
                    setPadding(
                        0,
                        DimenUtils.dpToPx(spacing),
                        0,
                        DimenUtils.dpToPx(spacing)
                    )
                }.also {
                    ImageView(context).apply {
                        layoutParams = with(
                            LinearLayout.LayoutParams(
                                DimenUtils.dpToPx(iconSize),
                                DimenUtils.dpToPx(iconSize)
                            ), { this })
                        setImageResource(locale.icon)
                    }.let(it::addView)

                    TextView(context).apply {
                        // Width 0 with weight 1 lets the title take all space left between the
                        // icon and the check box; -2 is WRAP_CONTENT for its height.
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            -2
                        ).apply {
                            marginStart = DimenUtils.dpToPx(spacing)
                            weight = 1.0f
                        }
                        setTextAppearance(R.style.DefaultTheme_BodyMedium)
                        setTextColor(Color.parseColor("#1D1D1F"))
                        setText(locale.title)
                    }.let(it::addView)

                    CheckBox(context).apply {
                        layoutParams = with(
                            LinearLayout.LayoutParams(
                                DimenUtils.dpToPx(iconSize),
                                DimenUtils.dpToPx(iconSize)
                            ), { this })
                        setButtonDrawable(R.drawable.radio_button)
                        isChecked = locale.isChecked
                        // The check box and the whole row get separate listeners built with modes
                        // 0 and 1, so a tap on either one reaches the fragment.
                        setOnClickListener(LocaleClickListener(fragment, locale, 0))
                    }.let(it::addView)

                    it.setOnClickListener(LocaleClickListener(fragment, locale, 1))
                }.let(fragment.binding.container::addView)

                // Adds a divider after each row whose locale is not equal to the list's last
                // element, so none follows the final row; the loop never runs for an empty list.
                if (locale != state.locales.last()) {
                    CustomCheckBox(context, null, 0).apply {
                        layoutParams = with(
                            LinearLayout.LayoutParams(
                                -1,
                                DimenUtils.dpToPx(1)
                            ), { this })
                        setBackgroundResource(R.color.grey50)
                    }.let(fragment.binding.container::addView)
                }
            }
        }
        else -> {
            val event = it as LocalePickerEvent
            when (event) {
                // Closes the hosting activity with no delay, while ConfirmEvent only dismisses the
                // picker dialog.
                CloseEvent -> fragment.requireActivity().closeWithDelay(0L)
                ConfirmEvent -> DialogNavigator.dismiss(fragment)
            }
        }
    }
}
