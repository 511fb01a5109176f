/*
 * Wraps a whole banner list as a single ItemModel.
 */
package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

data class Banners(val list: List<BannerModel>) : ItemModel
