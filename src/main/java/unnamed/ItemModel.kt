package unnamed

/** A model that a list adapter shows as one item. */
interface ItemModel
