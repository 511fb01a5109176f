package unnamed

/** An item of the app's lists (orders, placeholders, answers): the list model under another name. */
typealias ListItem = ItemModel
