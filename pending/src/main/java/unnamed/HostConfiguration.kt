package unnamed

/**
 * Immutable set of widget appearance settings, visible only within this module.
 */
internal data class HostConfiguration(
    /** Цветовая палитра. */
    val colorScheme: ColorScheme2,
    
    /**
     * Степень округления границ виджета.
     */
    val cornerRadius: Float,
    
    /**
     * Есть ли рамка вокруг контента виджета.
     */
    val hasOutline: Boolean,
    
    /**
     * Целевая локаль виджета.
     */
    val locale: AppLocale
)
