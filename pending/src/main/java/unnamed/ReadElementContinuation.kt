/*
 * Suspending step that reads one JSON element, choosing a primitive, object or array read from the
 * next token and failing on any other token.
 */
package unnamed

private class ElementReader(
    private val reader: TreeReader
) : suspend (RecursionScope, Unit) -> JsonEntryValue {
    override suspend fun invoke(scope: RecursionScope, unit: Unit): JsonEntryValue {
        val token = (reader.lexer as JsonLexer).peekToken()
        // Token codes: 1 string, 0 other literal, 6 object start, 8 array start
        return when (token.toInt()) {
            1 -> reader.readValue(true)
            0 -> reader.readValue(false)
            // readObject is called on scope with the reader as receiver, so the object read runs
            // within the recursion scope.
            6 -> with(reader) { scope.readObject() }
            8 -> reader.readArray()
            else -> (reader.lexer as JsonLexer).fail("Can't begin reading element, unexpected token")
        }
    }
}
