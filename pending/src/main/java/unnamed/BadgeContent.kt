/*
 * Renders one of three Compose views for a BadgeData, chosen by the kind fixed at construction:
 * bare count text, a count badge, or a full-width basket row. invoke dispatches on kind, and the
 * count badge reuses the count text as its content. The badge variant draws nothing for counts of
 * 1 or less. The basket row shows an optional tinted icon, a label that shrinks to fit one line,
 * and the price, with the old price struck through above it when the two differ.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorsaza.tanuki.R

class BadgeContent(val badge: BadgeData, val kind: Int) {

    // kind 0: count text inside the badge, 1: the count badge, otherwise: the basket row
    @Composable
    operator fun invoke(scope: Any) = when (kind) {
        // The cast throws ClassCastException when scope is not a RowScope, so kind 0 only works
        // when invoked from inside a Row or another RowScope content lambda.
        0 -> (scope as RowScope).Count(badge.count)
        1 -> Bage(badge)
        else -> Basket(badge)
    }

    @Composable
    private fun Bage(badge: BadgeData) {
        // A count of 0 or 1 renders nothing at all. The negative offset moves the badge 10dp left
        // and 7dp up from where it would be placed.
        if (badge.count > 1) Badge(
            modifier = Modifier
                .offset(-10.dp, -7.dp),
            containerColor = appColors.accent.main,
            content = {
                Count(badge.count)
            }
        )
    }

    /**
     * The RowScope receiver matches the RowScope content lambda of the material3 Badge, so this
     * can be called both there and from invoke with kind 0.
     */
    @Composable
    private fun RowScope.Count(count: Int) {
        Text(
            text = count.toString(),
            modifier = Modifier
                .padding(horizontal = 4.dp),
            color = appColors.text.primary,
            style = appTypography.label
        )
    }

    @Composable
    private fun Basket(badge: BadgeData) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(appColors.surface.main, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The spacer sits inside let, so rows without an icon get no leading 8dp gap and the
            // label starts at the padding.
            badge.icon?.let { icon ->
                ImageContent(
                    icon.image,
                    null,
                    modifier = Modifier
                        .size(32.dp)
                        .background(icon.color, RoundedCornerShape(8.dp))
                        .padding(3.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // weight(1f) gives the label all width left after the icon and prices, pushing the
            // price column to the end. If the text overflows one line, the font steps down from
            // the body size in 0.25sp steps, never below 5sp.
            BasicText(
                text = stringResource(R.string.basket),
                modifier = Modifier
                    .weight(1f),
                style = appTypography.body.copy(color = appColors.text.primary),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(
                    minFontSize = 5.sp,
                    maxFontSize = appTypography.body.fontSize,
                    stepSize = 0.25.sp
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // The prices are compared as strings, so the struck-through old price appears
                // whenever the two texts differ in any character.
                if (badge.oldPrice != badge.price) Text(
                    text = badge.oldPrice,
                    style = appTypography.caption,
                    color = appColors.text.secondary,
                    textDecoration = TextDecoration.LineThrough
                )
                Text(
                    text = badge.price,
                    style = appTypography.body,
                    color = appColors.text.primary
                )
            }
        }
    }
}
