/*
 * List item that pairs an allergen model with its enabled flag.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ProfileAllergenModel

class ProfileAllergenItem(
    val data: ProfileAllergenModel,
    val isEnabled: Boolean
) : ListItem
