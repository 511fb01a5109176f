/*
 * An ItemModel with no properties or body, so its instances carry no data of their own.
 */
package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

class ProductSkeleton : ItemModel
