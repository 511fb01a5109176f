/*
 * An ItemModel that carries no data or members of its own.
 */
package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

class EmptyModel : ItemModel
