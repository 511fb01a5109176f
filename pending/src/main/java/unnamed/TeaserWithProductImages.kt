/*
 * Data class whose equality, hash and toString come from its four constructor properties.
 */
package unnamed

data class TeaserWithProductImages(val brandImage: String?, val brandColor: String?,
                                   val imageUrls: ImageUrls,
                                   val isNeedRepeatOrderButton: Boolean) :
    CommonUtils3()
