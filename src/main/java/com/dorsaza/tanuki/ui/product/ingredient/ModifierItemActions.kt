package com.dorsaza.tanuki.ui.product.ingredient

/** What a modifier's row of the product card tells its screen (the rows' actions, as the other lists have them). */
typealias ModifierItemActions = unnamed.ChatActions
