/*
 * Draws Material-style badges. Badge renders a small dot when it has no content, or a larger pill
 * that grows with its padded, themed content. BadgedBox lays out an anchor and a badge, sizes
 * itself to the anchor alone, and centres the badge on the anchor's top-end corner. An
 * onGloballyPositioned callback records the layout's window position and the window bounds three
 * parentCoordinates levels up in remembered float states. Placement reads those states to shift
 * the badge left or down so it stays inside that ancestor's right and top edges, and a change in
 * them causes the badge to be placed again.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

/**
 * Applied on both sides only when the badge has content, so a text badge is its text width plus 8
 * dp, never less than its minimum size.
 */
val BadgeHorizontalPadding = 4.dp
val BadgeLargeSize = 12.dp
val BadgeLargeOffset = 14.dp
val BadgeSmallSize = 6.dp

@Composable
fun Badge(
    modifier: Modifier,
    containerColor: Color = BadgeTokens.ContainerColor.value,
    contentColor: Color = contentColorFor(containerColor),
    content: (@Composable RowScope.() -> Unit)? = null
) {
    val size = if (content != null) BadgeTokens.LargeSize else BadgeTokens.SmallSize
    val shape = if (content != null) BadgeTokens.LargeShape.value else BadgeTokens.SmallShape.value

    // Order matters: background follows the minimum size so it fills at least that size, and
    // padding follows background so the colour also covers the padding.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = size, minHeight = size)
            .background(containerColor, shape)
            .then(if (content != null) Modifier.padding(horizontal = BadgeHorizontalPadding) else Modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (content != null) {
            val typography = MaterialTheme.typography
            val textStyle = when (BadgeTokens.LargeLabelTextFont) {
                TypographyKeyTokens.DisplayLarge -> typography.displayLarge
                TypographyKeyTokens.DisplayMedium -> typography.displayMedium
                TypographyKeyTokens.DisplaySmall -> typography.displaySmall
                TypographyKeyTokens.HeadlineLarge -> typography.headlineLarge
                TypographyKeyTokens.HeadlineMedium -> typography.headlineMedium
                TypographyKeyTokens.HeadlineSmall -> typography.headlineSmall
                TypographyKeyTokens.TitleLarge -> typography.titleLarge
                TypographyKeyTokens.TitleMedium -> typography.titleMedium
                TypographyKeyTokens.TitleSmall -> typography.titleSmall
                TypographyKeyTokens.BodyLarge -> typography.bodyLarge
                TypographyKeyTokens.BodyMedium -> typography.bodyMedium
                TypographyKeyTokens.BodySmall -> typography.bodySmall
                TypographyKeyTokens.LabelLarge -> typography.labelLarge
                TypographyKeyTokens.LabelMedium -> typography.labelMedium
                TypographyKeyTokens.LabelSmall -> typography.labelSmall
            }
            ProvideContentColorTextStyle(contentColor, textStyle) {
                content()
            }
        }
    }
}

@Composable
fun BadgedBox(
    badge: @Composable BoxScope.() -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // These start values keep the first placement from shifting the badge: with the right edge at
    // positive infinity and the top at negative infinity, both overflow values are negative
    // infinity.
    val layoutAbsoluteLeft = remember { mutableFloatStateOf(0f) }
    val layoutAbsoluteTop = remember { mutableFloatStateOf(0f) }
    val greatGrandParentAbsoluteRight = remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
    val greatGrandParentAbsoluteTop = remember { mutableFloatStateOf(Float.NEGATIVE_INFINITY) }

    Layout(
        {
            Box(
                modifier = Modifier.layoutId("anchor"),
                contentAlignment = Alignment.Center,
                content = content
            )
            Box(
                modifier = Modifier.layoutId("badge"),
                contentAlignment = Alignment.TopEnd,
                content = badge
            )
        },
        modifier = modifier.onGloballyPositioned { coordinates ->
            // Track window positions so the badge can be kept inside its ancestors
            val bounds = coordinates.boundsInWindow()
            layoutAbsoluteLeft.floatValue = bounds.left
            layoutAbsoluteTop.floatValue = bounds.top
            // If any of the three levels is missing, the ancestor bounds keep their last values,
            // which before any ancestor is seen means no clamping.
            coordinates.parentCoordinates?.parentCoordinates?.parentCoordinates?.let { ancestor ->
                val ancestorBounds = ancestor.boundsInWindow()
                greatGrandParentAbsoluteRight.floatValue = ancestorBounds.right
                greatGrandParentAbsoluteTop.floatValue = ancestorBounds.top
            }
        },
        measurePolicy = { measurables, constraints ->
            val badgePlaceable = measurables.first { it.layoutId == "badge" }
                .measure(constraints.copy(minHeight = 0))
            val anchorPlaceable = measurables.first { it.layoutId == "anchor" }.measure(constraints)
            layout(anchorPlaceable.width, anchorPlaceable.height) {
                // The layout takes the anchor's size only; the badge is measured with minHeight 0
                // so it is not stretched to the parent's minimum height, and it is placed partly
                // outside these bounds.
                anchorPlaceable.placeRelative(0, 0)
                // Centres the badge on the anchor's top-end corner: a 48 px wide anchor and a 16 ×
                // 16 badge give badgeX = 40 and badgeY = -8.
                var badgeX = anchorPlaceable.width - badgePlaceable.width / 2
                var badgeY = -badgePlaceable.height / 2
                // Keep the badge inside the bounds of the enclosing layout
                val overflowRight = layoutAbsoluteLeft.floatValue + badgeX + badgePlaceable.width -
                    greatGrandParentAbsoluteRight.floatValue
                // With layout left 300, badgeX 40 and width 16, the badge's right edge is at 356;
                // an ancestor right of 350 gives an overflow of 6, so badgeX becomes 34. toInt
                // drops any fraction.
                if (overflowRight > 0) badgeX -= overflowRight.toInt()
                val overflowTop = greatGrandParentAbsoluteTop.floatValue - (layoutAbsoluteTop.floatValue + badgeY)
                // With ancestor top 100, layout top 104 and badgeY -8, the badge top is at 96, 4
                // px too high, so badgeY becomes -4.
                if (overflowTop > 0) badgeY += overflowTop.toInt()
                badgePlaceable.placeRelative(badgeX, badgeY)
            }
        }
    )
}
