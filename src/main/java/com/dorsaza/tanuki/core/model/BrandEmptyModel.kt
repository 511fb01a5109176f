/*
 * Item model with no fields or members, usable wherever an ItemModel is expected.
 */
package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

class BrandEmptyModel : ItemModel
