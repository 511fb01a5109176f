package unnamed

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

