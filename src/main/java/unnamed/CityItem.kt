/*
 * A city list item whose checked flag and name default to the response's values.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.response.CityResponse

class CityItem(
    val data: CityResponse,
    val isChecked: Boolean = data.isSelected,
    val name: String? = data.title,
) : CityIntent, ItemModel
