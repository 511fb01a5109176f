package unnamed

/**
 * Screen state in which the image URL may be null, while title and description are always set.
 */
internal data class Content(
    val imageUrl: String?,
    val title: String,
    val description: String,
) : ScreenState
