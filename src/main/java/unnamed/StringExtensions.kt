package unnamed

/** True for a string with at least one non-blank character. */
fun CharSequence?.hasText(): Boolean = !isNullOrBlank()
