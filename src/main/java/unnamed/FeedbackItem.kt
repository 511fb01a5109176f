package unnamed

/** An item of a feedback form: an answer, or a product with its amount. */
interface FeedbackItem
