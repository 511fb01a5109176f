/*
 * Returns true when key is absent from owner.keys(); mode 0 and every other mode give the same
 * answer.
 */
package unnamed

class NotContainsKeyPredicate(val owner: KeyRegistry, val mode: Int) : AbstractLambda(1),
    Function1<String, Boolean> {
    override fun invoke(key: String): Boolean {
        return when (mode) {
            0 -> !owner.keys().contains(key)
            else -> !owner.keys().contains(key)
        }
    }
}
