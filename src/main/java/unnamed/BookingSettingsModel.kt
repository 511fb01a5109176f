/*
 * A booking settings entry whose data-class equality compares every field, including the image URL
 * list.
 */
package unnamed

import java.util.ArrayList

data class BookingSettingsModel(
    val id: Int,
    val title: String,
    val description: String,
    val mapLink: String?,
    val isMain: Boolean,
    val restaurantsCount: Int,
    val imageUrls: ArrayList<String>
)
