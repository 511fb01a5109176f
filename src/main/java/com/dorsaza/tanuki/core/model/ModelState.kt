/*
 * Tells apart a state with no items from one holding a list of ItemModel entries.
 */
package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

sealed class ModelState {
    object Empty : ModelState()

    data class Filled(val data: List<ItemModel>) : ModelState()
}
