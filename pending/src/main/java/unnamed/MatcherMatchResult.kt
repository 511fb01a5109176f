/*
 * Adapts a java.util.regex Matcher to Kotlin's MatchResult. range and value read the matcher's
 * current start, end and group on each access. groupValues is built lazily once, groups is built
 * eagerly, and next always returns null, so only a single match is exposed.
 */
package unnamed

import java.util.regex.Matcher

class MatcherMatchResult(
    @JvmField val matcher: Matcher,
    @JvmField val input: CharSequence,
) : MatchResult {
    @JvmField
    var groupValuesCache: GroupList? = null

    @JvmField
    val groupCollection: CapturedGroups4 = CapturedGroups4(this, 1)

    override val groupValues: List<String>
        get() {
            if (this.groupValuesCache == null) {
                this.groupValuesCache = GroupList(this, 1)
            }
            // Cannot be null here, because the branch above assigns it on first access.
            return this.groupValuesCache!!
        }

    override val groups: CapturedGroups4
        get() {
            return groupCollection
        }

    override val range: IntRange
        get() {
            return RangeUtils.toRange(matcher.start(), matcher.end())
        }

    override val value: String
        get() {
            val group = matcher.group()
            return group
        }

    override fun next(): MatchResult? = null
}
