/*
 * Composable icon helper that picks one of six prebuilt size modifiers from IconSize and renders
 * the icon with an optional click handler. The size modifiers are built once, when the object is
 * first used, instead of on every recomposition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.VectorPainter

object IconDefaults2 {

    val size12 = androidx.compose.foundation.layout.c.h(EmptyModifier.instance, 12f)
    val size16 = androidx.compose.foundation.layout.c.h(EmptyModifier.instance, 16f)
    val size20 = androidx.compose.foundation.layout.c.h(EmptyModifier.instance, 20f)
    val size24 = androidx.compose.foundation.layout.c.h(EmptyModifier.instance, 24f)
    val size32 = androidx.compose.foundation.layout.c.h(EmptyModifier.instance, 32f)
    val size40 = androidx.compose.foundation.layout.c.h(EmptyModifier.instance, 40f)

    @Composable
    fun drawIcon(icon: IconRes, modifier: Modifier = EmptyModifier.instance, onClick: (() -> Unit)? = null, iconSize: IconSize = IconSize.M, tint: ColorFilterHolder? = null) {
        val painter: VectorPainter = vectorIconPainter(icon.res)
        // The description is a numeric resource id converted to Int and localized; a null
        // description gives null contentDescription.
        val description = icon.description?.let { localizedString(it.toInt()) }
        // The mapping is not in size order: XXS, the last case, gets the smallest value of 12.
        var sizeModifier = when(iconSize) {
            IconSize.XS -> size16
            IconSize.S -> size20
            IconSize.M -> size24
            IconSize.L -> size32
            IconSize.XL -> size40
            IconSize.XXS -> size12
        }
        if (onClick != null) {
            sizeModifier = sizeModifier.then(sizeModifier.clickable(onClick))
        }
        // The size and click modifiers come first, and the caller's modifier is chained after
        // them.
        IconImage(
            iconPainter = painter,
            contentDescription = description,
            modifier = sizeModifier.then(modifier),
            tint = tint,
        )
    }
}
