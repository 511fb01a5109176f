/*
 * Renders the loyalty program screen from state values and carries out one-off effects, depending
 * on how the observer was built. When number is nonzero, emit casts each value to
 * LoyaltyProgramState, toggles the loading and error overlays, binds images and text, rebuilds the
 * two-column info block grid, then fills either the guest section or the signed-in section
 * (bonuses, levels carousel, warning, QR code). fragment.scrollListener holds the last state
 * rendered; most sections compare against it and rebind only when their part changed, and every
 * state path stores the new state there before returning. When number is zero, values are cast to
 * LoyaltyEffect and dispatched to navigation, back, close or link opening.
 */
package unnamed

import android.content.res.ColorStateList
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.loyalty.program.LoyaltyProgramFragment
import java.text.DecimalFormat

/**
 * number picks the branch in emit: any nonzero value treats every incoming value as a state, zero
 * treats it as an effect, and the cast in each branch assumes the value matches.
 */
class LoyaltyProgramObserver(val fragment: LoyaltyProgramFragment, val number: Int) : EventCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val number = number
        if (number != 0) {
            val loyaltyProgramState = value as LoyaltyProgramState
            // Both overlays are hidden first, so after each state at most one of them is visible,
            // and a content state leaves both hidden.
            fragment.binding.layoutLoading.rootView.setVisibility(View.GONE)
            fragment.binding.layoutError.rootView.setVisibility(View.GONE)

            if (loyaltyProgramState.isLoading) {
                fragment.binding.layoutLoading.rootView.setVisibility(View.VISIBLE)
                // The loading state becomes the stored last state, so the next content state's
                // sections are compared with this state's fields rather than with what was on
                // screen before.
                fragment.scrollListener = loyaltyProgramState
                return
            } else if (loyaltyProgramState.isError) {
                fragment.binding.layoutError.rootView.setVisibility(View.VISIBLE)
                fragment.scrollListener = loyaltyProgramState
                return
            }

            // Images and the two texts below are rebound on every content state, without comparing
            // against the previous state.
            ImageLoader.load(fragment.binding.headerImage, loyaltyProgramState.headerImageUrl)
            ImageLoader.load(fragment.binding.mainImage, loyaltyProgramState.mainImageUrl)
            ImageLoader.load(fragment.binding.topBackground, loyaltyProgramState.topBackgroundUrl)
            BaseShape.bindText(fragment.binding.levelName, loyaltyProgramState.levelName)
            BaseShape.bindText(fragment.binding.infoBlocksDescription, loyaltyProgramState.infoBlocksDescription)

            // On the first render scrollListener is null, so the left side is null and, since
            // infoBlocks is a non-null list, the grid is always built.
            if (fragment.scrollListener?.infoBlocks != loyaltyProgramState.infoBlocks) {
                val infoBlocks = loyaltyProgramState.infoBlocks
                fragment.binding.infoBlocks.setVisibility(if (!infoBlocks.isEmpty()) View.VISIBLE else View.GONE)

                // An empty list only hides the grid; its existing children are not touched.
                if (infoBlocks.isNotEmpty()) {
                    // Children already in the grid are reused by index; indices at or past oldSize
                    // get a freshly inflated view, and any surplus is removed afterwards.
                    val oldSize = fragment.binding.infoBlocks.getChildCount()
                    val inflater = LayoutInflater.from(fragment.getContext())
                    infoBlocks.forEachIndexed { index, infoBlockUiSnapshot ->
                        val existing = index < oldSize
                        // Reused children get fresh layout params for their new position, then
                        // their tint, title and body are rebound here.
                        val view: View = run {
                            // Cells fill two columns row by row. For 5 blocks: indices 0..4 give
                            // rows 0,0,1,1,2 and columns 0,1,0,1,0, so index 4 is last in column 0
                            // and gets a span of 2.
                            val size = infoBlocks.size
                            val row = index / 2
                            val column = index % 2
                            val marginPx = DimensionUtils.dpToPx(8)
                            val isLast = index == size - 1
                            val isEvenSize = size % 2 == 0
                            // the last block of an odd-sized list spans both columns
                            val isLonelyLast = isLast && column == 0
                            val columnSpan = if (isLonelyLast) 2 else 1
                            val rowSpec = GridLayout.spec(row, 1, 1.0f)
                            val columnSpec = GridLayout.spec(column, columnSpan, 1.0f)
                            (if (existing) fragment.binding.infoBlocks.getChildAt(index) else inflater.inflate(R.layout.layout_title_body_block, fragment.binding.infoBlocks, false)).also { inflatedView ->
                                val layoutParams = GridLayout.LayoutParams(rowSpec, columnSpec)
                                // A width of 0 together with the column weight of 1.0 lets the
                                // grid share the row width between the cells by weight instead of
                                // by their measured width.
                                layoutParams.width = 0
                                if (!isLast) {
                                    // Every row but the final one gets a bottom gap. With 4 blocks
                                    // indices 0 and 1 pass (index < 2) and 2 and 3 do not; with 5
                                    // blocks indices 0..3 pass and index 4 is excluded as last.
                                    if ((isEvenSize && index < size - 2) || (!isEvenSize && index < size - 1)) {
                                        layoutParams.bottomMargin = marginPx
                                    }
                                    // The column 0 cell gets an end margin as the gap between
                                    // columns; a lonely last cell spans both columns and gets none
                                    // because it is last.
                                    if (column == 0) {
                                        layoutParams.setMarginEnd(marginPx)
                                    }
                                }
                                // Fresh params replace the old ones, so a reused child moves to
                                // its new cell and span when the list length changes.
                                inflatedView.setLayoutParams(layoutParams)
                            }
                        }

                        // When backgroundColor is null or parseColor yields null, no tint is set
                        // here and the view keeps the tint it already had; the header color below
                        // follows the same rule.
                        infoBlockUiSnapshot.backgroundColor?.let { backgroundColor ->
                            WindowController.parseColor(backgroundColor)?.let { intValue ->
                                view.setBackgroundTintList(ColorStateList.valueOf(intValue))
                            }
                        }

                        val title = view.findViewById<TextView>(R.id.title)
                        title.setText(infoBlockUiSnapshot.header)
                        infoBlockUiSnapshot.headerColor?.let { headerColor ->
                            WindowController.parseColor(headerColor)?.let { intValue -> title.setTextColor(intValue) }
                        }
                        view.findViewById<TextView>(R.id.body).setText(infoBlockUiSnapshot.text)

                        // New views are appended in index order, so each child index keeps
                        // matching its position in infoBlocks.
                        if (!existing) {
                            fragment.binding.infoBlocks.addView(view)
                        }
                    }

                    // Surplus children are removed from the end downward so the remaining indices
                    // don't shift; with oldSize 5 and 3 blocks it removes 4 then 3, and when the
                    // list did not shrink the range is empty.
                    for (i in oldSize - 1 downTo infoBlocks.size) {
                        fragment.binding.infoBlocks.removeViewAt(i)
                    }
                }
            }

            if (fragment.scrollListener?.rulesButton != loyaltyProgramState.rulesButton) {
                val rulesButton = loyaltyProgramState.rulesButton
                val link = rulesButton?.link
                val text = rulesButton?.text
                // The rules row is shown only with a non-null button whose link and text are both
                // non-blank; otherwise it is hidden and its listener is left as it was.
                if (rulesButton == null || link == null || link.isBlank() || text == null || text.isBlank()) {
                    fragment.binding.layoutLoyaltyRules.setVisibility(View.GONE)
                } else {
                    fragment.binding.layoutLoyaltyRules.setVisibility(View.VISIBLE)
                    fragment.binding.layoutLoyaltyRules.setOnClickListener(CallClickListener(fragment, 12, rulesButton))
                }
            }

            // A guest sees the login button; a signed-in user sees levels, bonuses and the QR.
            if (!loyaltyProgramState.isLogin) {
                fragment.binding.levelNumber.setVisibility(View.GONE)
                fragment.binding.bonuses.setVisibility(View.GONE)
                fragment.binding.layoutWarning.setVisibility(View.GONE)
                fragment.binding.layoutQr.setVisibility(View.GONE)
                fragment.binding.rvLevels.setVisibility(View.GONE)
                fragment.binding.indicatorLevels.setVisibility(View.GONE)
                // Exchange rate visibility follows EmptyArray.hasText, while its text is set
                // either way.
                fragment.binding.exchangeRate.setVisibility(if (EmptyArray.hasText(loyaltyProgramState.exchangeRate)) View.VISIBLE else View.GONE)
                fragment.binding.exchangeRate.setText(loyaltyProgramState.exchangeRate)
                BaseShape.bindText(fragment.binding.footer, loyaltyProgramState.footer)

                val loginButton = loyaltyProgramState.loginButton
                if (EmptyArray.hasText(loginButton?.text)) {
                    fragment.binding.btnLogin.setVisibility(View.VISIBLE)
                    fragment.binding.btnLogin.setText(loginButton?.text)
                    val paddingLeft = fragment.binding.container.getPaddingLeft()
                    val paddingTop = fragment.binding.container.getPaddingTop()
                    val paddingRight = fragment.binding.container.getPaddingRight()
                    // With the login button showing, the container gets listSpacingPx of bottom
                    // padding; the other three sides are read back and kept.
                    fragment.binding.container.setPadding(paddingLeft, paddingTop, paddingRight, LoyaltyProgramFragment.listSpacingPx)
                } else {
                    fragment.binding.btnLogin.setVisibility(View.GONE)
                    val paddingLeft2 = fragment.binding.container.getPaddingLeft()
                    val paddingTop2 = fragment.binding.container.getPaddingTop()
                    val paddingRight2 = fragment.binding.container.getPaddingRight()
                    fragment.binding.container.setPadding(paddingLeft2, paddingTop2, paddingRight2, 0)
                }
            } else {
                // Bonuses are hidden first and shown again only when the count is zero or more, so
                // a negative count leaves them hidden.
                fragment.binding.footer.setVisibility(View.GONE)
                fragment.binding.btnLogin.setVisibility(View.GONE)
                fragment.binding.exchangeRate.setVisibility(View.GONE)
                fragment.binding.bonuses.setVisibility(View.GONE)
                val bonusesCount = loyaltyProgramState.bonusesCount
                if (bonusesCount >= 0) {
                    var format = bonusesCount.toString()
                    if (format.toIntOrNull() != null) {
                        // The count is formatted with the DecimalFormat held by the lazy delegate
                        // in CurrencyCodeMapper.formatter, then joined with the plural word chosen
                        // for the same count through two_strings_spaced.
                        format = ((CurrencyCodeMapper.formatter as LazyDelegate<*>).getValue() as DecimalFormat).format(format.toInt())
                    }
                    fragment.binding.bonuses.setText(fragment.getString(R.string.two_strings_spaced, *arrayOf<Any?>(format, fragment.requireContext().getResources().getQuantityText(R.plurals.bonuses, bonusesCount))))
                    fragment.binding.bonuses.setVisibility(View.VISIBLE)
                }
                BaseShape.bindText(fragment.binding.levelNumber, loyaltyProgramState.levelNumber)

                // The diff is computed against the adapter's current items before they are
                // replaced, and dispatched after, so the adapter already holds the new list when
                // it is notified. With no adapter the diff is skipped but visibility, scroll and
                // indicator still update.
                if (fragment.scrollListener?.levels != loyaltyProgramState.levels) {
                    val loyaltyProgramAdapter = fragment.adapter
                    if (loyaltyProgramAdapter != null) {
                        val newItems = loyaltyProgramState.levels
                        val diffResult = DiffUtil.calculateDiff(LevelDiffCallback(loyaltyProgramAdapter.items, newItems))
                        loyaltyProgramAdapter.items = newItems
                        diffResult.dispatchUpdatesTo(loyaltyProgramAdapter)
                    }
                    fragment.binding.rvLevels.setVisibility(if (!loyaltyProgramState.levels.isEmpty()) View.VISIBLE else View.GONE)
                    // The carousel and the indicator both use scrollPosition, and the indicator
                    // appears only when there is more than one level.
                    fragment.binding.rvLevels.scrollToPosition(loyaltyProgramState.scrollPosition)
                    fragment.binding.indicatorLevels.setVisibility(if (loyaltyProgramState.levels.size > 1) View.VISIBLE else View.GONE)
                    fragment.binding.indicatorLevels.select(loyaltyProgramState.scrollPosition)
                }

                if (fragment.scrollListener?.warningBlock != loyaltyProgramState.warningBlock) {
                    val warningBlock = loyaltyProgramState.warningBlock
                    // 0 and 8 are View.VISIBLE and View.GONE; the warning shows only when both
                    // header and text pass hasText.
                    fragment.binding.layoutWarning.setVisibility(if (EmptyArray.hasText(warningBlock?.header) && EmptyArray.hasText(warningBlock?.text)) 0 else 8)
                    warningBlock?.backgroundColor?.let { backgroundColor ->
                        WindowController.parseColor(backgroundColor)?.let { intValue ->
                            fragment.binding.layoutWarning.setBackgroundTintList(ColorStateList.valueOf(intValue))
                        }
                    }
                    fragment.binding.warningTitle.setText(warningBlock?.header)
                    fragment.binding.warningBody.setText(warningBlock?.text)
                }

                // The QR section is rebuilt when the block or either token changes.
                if (fragment.scrollListener?.qrBlock != loyaltyProgramState.qrBlock || fragment.scrollListener?.qrToken != loyaltyProgramState.qrToken || fragment.scrollListener?.guestToken != loyaltyProgramState.guestToken) {
                    val qrBlock = loyaltyProgramState.qrBlock
                    val guestToken = loyaltyProgramState.guestToken
                    val qrToken = loyaltyProgramState.qrToken
                    fragment.binding.layoutQr.setVisibility(if (qrBlock != null && guestToken != null && qrToken != null) View.VISIBLE else View.GONE)
                    fragment.binding.qrTitle.setText(qrBlock?.header)
                    fragment.binding.qrBody.setText(qrBlock?.text)

                    // Only with all three values present is the image regenerated; otherwise the
                    // section is hidden and qrImage is left untouched.
                    if (qrBlock != null && guestToken != null && qrToken != null) {
                        // the QR code carries both tokens as a Base64-encoded JSON object
                        val jsonString = "{" + "\"X-Qr-Code-Token\":\"" + qrToken + "\"" + "," + "\"X-Guest-Profile-Authorization\":\"Bearer " + guestToken + "\"" + "}"
                        val charset = Charsets.UTF_8
                        // The JSON is encoded as UTF-8 bytes and turned to Base64 with flags 0,
                        // which is Base64.DEFAULT, and that text is what the QR code holds.
                        ViewUtils2.showQrCode(fragment.binding.qrImage, Base64.encodeToString(jsonString.toByteArray(charset), 0))
                    }
                }

                // A signed-in state always clears the container's bottom padding, undoing the
                // login button spacing set for guests.
                val paddingLeft3 = fragment.binding.container.getPaddingLeft()
                val paddingTop3 = fragment.binding.container.getPaddingTop()
                val paddingRight3 = fragment.binding.container.getPaddingRight()
                fragment.binding.container.setPadding(paddingLeft3, paddingTop3, paddingRight3, 0)
            }

            // Storing the rendered state here is what lets the next emission skip sections whose
            // values did not change.
            fragment.scrollListener = loyaltyProgramState
            return
        }

        // Effects are not stored; each one is acted on once and emit returns.
        val loyaltyProgramEffect = value as LoyaltyEffect
        if (loyaltyProgramEffect is NavigateEffect) {
            fragment.navigator.navigate(loyaltyProgramEffect.route)
            return
        }
        if (loyaltyProgramEffect is NavigateBackEffect) {
            // walk up to the top-most parent fragment
            var fragment2: Fragment? = DelayScheduler.parentFragment(fragment)
            // The loop stops once fragment2 is null or has no parent, leaving fragment2 as the
            // top-most ancestor, or null when the fragment has no parent at all.
            while (true) {
                if ((if (fragment2 != null) DelayScheduler.parentFragment(fragment2) else null) == null) {
                    break
                }
                var q = fragment2?.let { DelayScheduler.parentFragment(it) }
                fragment2 = q
            }
            // Only a top-most ancestor that is a DialogWrapper is closed; any other result makes
            // the effect do nothing.
            if (fragment2 == null || fragment2 !is DialogWrapper) {
                return
            }
            (fragment2 as DialogWrapper).close()
            return
        }
        if (loyaltyProgramEffect is CloseEffect) {
            DelayScheduler.close(fragment)
            return
        }
        if (loyaltyProgramEffect is OpenLinkEffect) {
            val link = loyaltyProgramEffect.link
            // requireActivity throws when the fragment is not attached to an activity, so the link
            // is opened only while attached.
            val activity = fragment.requireActivity()
            RelationTextFormatter.openLink(activity, link)
        }
    }
}
