/*
 * An immutable scope passed to subcomposed async-image content. It forwards ParentScope calls to
 * parentScope and carries the painter and drawing settings. Equality, hashing and text form are
 * written by hand over these seven fields.
 */
package unnamed

import coil3.compose.AsyncImagePainter

class SubcomposeScope(
    val parentScope: ParentScope,
    val painter: AsyncImagePainter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilterValue?,
    val clipToBounds: Boolean,
) : ParentScope by parentScope {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubcomposeScope) return false
        // Alpha is compared with compareTo, so NaN equals NaN and 0.0f differs from -0.0f, which
        // agrees with Float.hashCode.
        return parentScope == other.parentScope &&
            painter == other.painter &&
            alignment == other.alignment &&
            contentScale == other.contentScale &&
            alpha.compareTo(other.alpha) == 0 &&
            colorFilter == other.colorFilter &&
            clipToBounds == other.clipToBounds
    }

    override fun hashCode(): Int {
        // The hash is built with the usual multiply-by-31 steps in a fixed field order, so
        // reordering steps changes every hash value.
        var result = parentScope.hashCode()
        result = result * 31 + painter.hashCode()
        // The content description is always null and adds nothing.
        result = result * 31
        result = result * 31 + alignment.hashCode()
        result = result * 31 + contentScale.hashCode()
        result = result * 31 + alpha.hashCode()
        result = result * 31 + (colorFilter?.hashCode() ?: 0)
        result = result * 31 + clipToBounds.hashCode()
        return result
    }

    override fun toString(): String {
        // The text names RealSubcomposeAsyncImageScope and prints contentDescription=null, which
        // no field holds.
        return "RealSubcomposeAsyncImageScope(parentScope=$parentScope, painter=$painter, " +
            "contentDescription=null, alignment=$alignment, contentScale=$contentScale, " +
            "alpha=$alpha, colorFilter=$colorFilter, clipToBounds=$clipToBounds)"
    }
}
