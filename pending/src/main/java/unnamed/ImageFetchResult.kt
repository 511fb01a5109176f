package unnamed

/**
 * The successful result of fetching image.
 */
data class ImageFetchResult(
    /** The fetched image. */
    val image: BitmapDrawable2,

    /** True if the image was sampled during the decode process. */
    val isSampled: Boolean,

    /**
     * The data source whether the image was loaded from.
     *
     * @see DataSource
     */
    val dataSource: DataSource
) : ImageFetchResultType
