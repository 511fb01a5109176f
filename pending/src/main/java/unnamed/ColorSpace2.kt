/*
 * Base type for color spaces identified by a name, an id and a packed component model, with
 * subclasses supplying component ranges and conversions. The constructor rejects bad input before
 * any subclass code runs. Two instances are equal only when they share the same class, id, name
 * and model.
 */
package unnamed

abstract class ColorSpace2(
    val id: Int,
    val componentModel: Long,
    val name: String
) {
    init {
        if (name.length == 0) {
            throw IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character")
        }
        // Ids from -1 through 63 pass; for example 64 or -2 throws.
        if (id < -1 || id > 63) {
            throw IllegalArgumentException("The id must be between -1 and 63")
        }
    }

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun toPackedColor(v0: Float, v1: Float, v2: Float): Long

    abstract fun toLightness(r: Float, g: Float, b: Float): Float

    abstract fun convertTo(v0: Float, v1: Float, v2: Float, a: Float, colorSpace: ColorSpace2): Long

    open val isWideGamut: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val colorSpace = other as ColorSpace2
        return if (id != colorSpace.id) false else name == colorSpace.name &&
                ColorModels.equalsModel(componentModel, colorSpace.componentModel)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + componentModel.hashCode()
        result = result * 31 + id
        return result
    }

    final override fun toString(): String {
        // Final, so every subclass prints the same shape: the name followed by the id and the
        // model name.
        return "$name (id=$id, model=${ColorModels.modelName(componentModel)})"
    }
}
