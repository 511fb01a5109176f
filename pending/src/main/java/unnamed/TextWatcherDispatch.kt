/*
 * Routes text changes from several screens through one TextWatcher. Kind picks the behaviour, and
 * target is cast to the type that kind expects. Only afterTextChanged does anything. Kind 0 trims
 * input and toggles two chat buttons, kind 1 forwards to listeners, kind 2 stores a query, and
 * kind 3 caps bonus points. Kind 4 syncs a line count, kind 5 refreshes a TextInputLayout, kind 6
 * stores a tip comment, and any other kind tracks filled inputs to enable a button.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.SetBonusDialog
import com.dorsaza.tanuki.ui.tips.TipsFragment
import com.dorsaza.tanuki.ui.view.CustomButton
import java.util.HashSet

class TextWatcherDispatch(val target: Any, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (kind) {
            0 -> {

            }
            1 -> {

            }
        }
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (kind) {
            0 -> {

            }
            1 -> {

            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                s?.let { s ->
                    val text = s.toString()
                    val length = text.length
                    // Characters with code at most space are trimmed from both ends: i skips the
                    // leading ones, then j moves back from the end. For example, "  hi " gives i=2
                    // and j=3, so processed is "hi". All-blank text leaves i at the length, which
                    // gives an empty string.
                    var i = 0
                    var j = length - 1
                    var started = false
                    while (i <= j) {
                        val charAt = if (!started) text[i] else text[j]
                        val isWhiteSpace = charAt.code <= ' '.code
                        if (!started) {
                            if (!isWhiteSpace) {
                                started = true
                            } else {
                                i++
                            }
                        } else {
                            if (!isWhiteSpace) {
                                break
                            } else {
                                j--
                            }
                        }
                    }
                    val processed = text.subSequence(i, j + 1).toString()

                    val size = processed.length
                    val target = target as ChatFragment
                    // Blank input dims both buttons to half opacity, disables them and sets the
                    // view model value to null. Other input stores the trimmed text.
                    if (size == 0) {
                        target.binding.actionButton.alpha = 0.5f
                        target.binding.actionButton.isEnabled = false
                        target.binding.secondaryButton.alpha = 0.5f
                        target.binding.secondaryButton.isEnabled = false
                        target.viewModel.value = null
                    } else {
                        target.binding.actionButton.alpha = 1.0f
                        target.binding.actionButton.isEnabled = true
                        target.binding.secondaryButton.alpha = 1.0f
                        target.binding.secondaryButton.isEnabled = true
                        target.viewModel.value = processed
                    }
                }
            }
            1 -> {
                // Every registered listener receives the raw Editable, in list order.
                for (listener in (target as FocusableView).listeners) {
                    listener.invoke(s)
                }
            }
            2 -> {
                // ChangeAddressFragment (act on change)
                val t0 = s.toString()
                // A null Editable becomes the string "null" here, because s.toString() is the
                // nullable extension.
                val target = target as ChangeAddressFragment
                target.currentQuery = t0
                target.updateSearchState()
            }
            3 -> {
                // SetBonusDialog (cap points)
                if (s.toString() != "") {
                    // Text that does not parse as an int is ignored. With defaultPoints 100, typing 150
                    // resets the field to 100 and moves the cursor to the end.
                    val text = s.toString().toIntOrNull() ?: return
                    val target = target as SetBonusDialog
                    if (text > target.defaultPoints) {
                        target.binding.pointsInput.setText(target.defaultPoints.toString())

                        val editable = target.binding.pointsInput.text
                        if (editable != null) {
                            // The cursor goes to the end of the rewritten text.
                            val length = editable.length
                            target.binding.pointsInput.setSelection(length)
                        }
                    }
                }
            }
            4 -> {
                val target = target as LineLimitTextView
                // The computed line count is 1 when there are no lines, else lineCount capped at
                // maxLines. For example, maxLines 3 with lineCount 5 gives 3.
                val hasStaticHeight =
                    target.layoutParams != null && target.layoutParams.height == -3

                val lines = if (!hasStaticHeight) {
                    if (target.lineCount == 0) 1 else target.maxLines.coerceAtMost(target.lineCount)
                } else {
                    if (target.lineCount == 0) 1 else target.maxLines.coerceAtMost(target.lineCount)
                }

                // appliedLines is written only when it changes, and layout is requested only when
                // the layout height is -3.
                if (target.appliedLines != lines) {
                    target.appliedLines = if (!hasStaticHeight) {
                        if (target.lineCount == 0) 1 else target.maxLines.coerceAtMost(target.lineCount)
                    } else {
                        if (target.lineCount == 0) 1 else target.maxLines.coerceAtMost(target.lineCount)
                    }

                    if (hasStaticHeight) {
                        target.requestLayout()
                    }
                }
            }
            5 -> {
                val target = target as TextInputLayout
                // The label state gets the inverse of restoringSavedState. Counter and placeholder
                // update only when enabled.
                target.updateLabelState(!target.restoringSavedState, false)

                if (target.counterEnabled) {
                    target.updateCounter(s)
                }
                if (target.placeholderEnabled) {
                    target.updatePlaceholderText(s)
                }
            }
            6 -> {
                (target as TipsFragment).comment = s.toString()
            }
            else -> {
                // Each watcher keeps its own hashCode in filledInputs while its field is
                // non-empty. The button is enabled by any filled field and disabled only when the
                // set is empty. For example, with two fields filled and one then cleared, the size
                // is 1 and the button stays enabled.
                val target = target as RootStates
                if (s == null || s.length == 0) {
                    (target.filledInputs as HashSet<Int>).remove(hashCode())
                } else {
                    (target.button as CustomButton).isEnabled = true
                    (target.filledInputs as HashSet<Int>).add(hashCode())
                }
                if ((target.filledInputs as HashSet<Int>).size == 0) {
                    (target.button as CustomButton).isEnabled = false
                }
            }
        }
    }
}
