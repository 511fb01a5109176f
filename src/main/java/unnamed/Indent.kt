package unnamed

fun trimIndent(s: String): String {
    // Get the lines as a list
    val lines = s.lineSequence()
        .toList()

    // Count the indentation of each non-blank line and take the smallest
    val minIndentation = lines
        .filterNot { it.isBlank() }
        .map { line -> line.indexOfFirst { !it.isWhitespace() }.let { if (it == -1) line.length else it } }
        .minOrNull() ?: 0

    // Drop blank first and last lines, cut the common indentation from the others
    val extraLines = lines
        .mapIndexedNotNull { index, line ->
            if ((index != 0 && index != lines.lastIndex) || line.isNotBlank()) {
                // Blank middle lines shorter than the indent become empty, since drop never
                // throws. Example: lines "  a" and "    b" give "a" and "  b".
                line.drop(minIndentation)
            } else {
                null
            }
        }

    return extraLines.joinToString(separator = "\n")
}

fun trimMargin(s: String): String {
    val marginPrefix = "|"
    if (marginPrefix.isBlank()) throw IllegalArgumentException("marginPrefix must be non-blank string.")
    val lines = s.lineSequence()
        .toList()
    return lines
        .mapIndexedNotNull { index, line ->
            if ((index != 0 && index != lines.lastIndex) || line.isNotBlank()) {
                // Only whitespace before "|" is removed; a line without the prefix is kept whole,
                // indentation included.
                val trimmedLine = line.trimStart()
                if (trimmedLine.startsWith(marginPrefix)) {
                    trimmedLine.substring(marginPrefix.length)
                } else {
                    line
                }
            } else {
                null
            }
        }
        .joinToString(separator = "\n")
}
