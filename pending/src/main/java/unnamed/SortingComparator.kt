/*
 * Offers many orderings behind one Comparator class. The integer given at construction picks a
 * branch in compare, and that branch casts both arguments to the type it expects and compares one
 * or more of their fields. Several branches chain tie-breaks through a compare chain. The track
 * list branch reuses two other shared instances to pick each list's best element. The focus branch
 * walks both nodes up to the root in a helper. The companion holds ready-made instances for types
 * 0 through 17.
 */
package unnamed

import android.content.pm.ResolveInfo
import android.view.View
import cloud.mindbox.mobile_sdk.models.operation.response.ABTestDto
import com.google.android.gms.common.api.Scope
import com.dorsaza.tanuki.core.model.BrandModel
import java.lang.reflect.Field
import java.util.Collections
import java.util.Comparator

/**
 * A [Comparator] whose ordering is selected by [type].
 */
class SortingComparator(@JvmField val type: Int) : Comparator<Any?> {

    /**
     * Arguments of the wrong type for the chosen branch fail with ClassCastException. Any type
     * outside 0 to 28 falls through to the final string branch.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        // Read on every call and used as the starting chain by the two track candidate branches.
        val chain = CompareChain.active
        return when (type) {
            0 -> compareFocusOrder(o1 as TextReader, o2 as TextReader)
            1 -> {
                val item1 = o1 as RatingStats
                val item2 = o2 as RatingStats
                val area1 = (item1.firstScore + item1.secondScore + item1.thirdScore) / item1.count
                val area2 = (item2.firstScore + item2.secondScore + item2.thirdScore) / item2.count
                // A higher average sorts first: averages 4 and 3 give -1, so the first item leads.
                if (area1 < area2) 1 else if (area1 <= area2) 0 else -1
            }
            2 -> {
                val rect1 = (o1 as MeasureSpec).bounds()
                val rect2 = (o2 as MeasureSpec).bounds()

                // Ascending by left edge, then top, then bottom, then right.
                var c = rect1.left.compareTo(rect2.left)
                if (c == 0) {
                    c = rect1.top.compareTo(rect2.top)
                    if (c == 0) {
                        c = rect1.bottom.compareTo(rect2.bottom)
                        if (c == 0) {
                            c = rect1.right.compareTo(rect2.right)
                        }
                    }
                }
                c
            }
            3 -> {
                val focusNode1 = o1 as CacheStore2
                val focusNode2 = o2 as CacheStore2

                // The arguments are swapped so the deeper node sorts first. Depths 5 and 2 give
                // -1, putting the depth-5 node ahead.
                val n1 = focusNode2.depth.compareTo(focusNode1.depth)

                if (n1 == 0) {
                    // Equal depths are told apart by hash code.
                    focusNode1.hashCode().compareTo(focusNode2.hashCode())
                } else {
                    n1
                }
            }
            4 -> {
                val rect1 = (o1 as MeasureSpec).bounds()
                val rect2 = (o2 as MeasureSpec).bounds()

                // Right edge descending (arguments swapped), then top and bottom ascending, then
                // left edge descending.
                var c = rect2.right.compareTo(rect1.right)
                if (c == 0) {
                    c = rect1.top.compareTo(rect2.top)
                    if (c == 0) {
                        c = rect1.bottom.compareTo(rect2.bottom)
                        if (c == 0) {
                            c = rect2.left.compareTo(rect1.left)
                        }
                    }
                }
                c
            }
            5 -> {
                val lhs = o1 as Pair<*, *>
                val rhs = o2 as Pair<*, *>
                // Only the CursorRect in each pair's first slot is read, by top and then by
                // bottom. The second slots never affect the order.
                val result = (lhs.first as CursorRect).top.compareTo((rhs.first as CursorRect).top)
                if (result == 0) {
                    (lhs.first as CursorRect).bottom.compareTo((rhs.first as CursorRect).bottom)
                } else {
                    result
                }
            }
            6 -> (o1 as Scope).scopeUri.compareTo((o2 as Scope).scopeUri)
            7 -> (o1 as Long).compareTo(o2 as Long)
            8 -> {
                // Subtracting the first priority from the second gives descending priority.
                // Priorities 7 and 3 yield -4, so priority 7 sorts first.
                val operation1 = o1 as PriorityEntry
                (o2 as PriorityEntry).priority - operation1.priority
            }
            // Only the largest entry of each list is compared. An empty list makes Collections.max
            // throw NoSuchElementException.
            9 -> Collections.max(o1 as List<RankedEntry>).compareWith(Collections.max(o2 as List<RankedEntry>))
            10 -> {
                val aLines = o1 as List<Any?>
                val bLines = o2 as List<Any?>
                val preference = TRACK_PREFERENCE_ORDER
                // Feeds three comparisons into the chain in order. First comes each list's best
                // track under the preference ordering, then the list sizes, then each list's best
                // track under the quality ordering.
                val partial = ActiveCompareChain.classify(
                    preference.compare(Collections.max(aLines, preference), Collections.max(bLines, preference))
                ).compareInts(aLines.size, bLines.size)
                val quality = TRACK_QUALITY_ORDER
                partial.compareWith(
                    Collections.max(aLines, quality),
                    Collections.max(bLines, quality),
                    quality
                ).result()
            }
            // Only each list's first element is compared. An empty list throws
            // IndexOutOfBoundsException.
            11 -> (o1 as List<ListEntry>)[0].compareWith((o2 as List<ListEntry>)[0])
            12 -> {
                val view1 = o1 as Int
                val view2 = o2 as Int
                val ordering = TrackOrderings.valueOrdering
                // -1 stands for a missing value and sorts first.
                if (view1 == -1) {
                    if (view2 != -1) -1 else 0
                } else if (view2 == -1) {
                    1
                } else {
                    // Two present values compare in plain ascending order: 3 and 8 give -5.
                    view1 - view2
                }
            }
            13 -> {
                val first = o1 as Int?
                val second = o2 as Int?
                val ordering = TrackOrderings.valueOrdering
                // Every pair compares equal, so a stable sort leaves the input order untouched.
                0
            }
            14 -> {
                val aLayout = o1 as TrackCandidate
                val bLayout = o2 as TrackCandidate
                // The tie-breaks run in this order: within bounds, preference score, capability,
                // preferred flag, rank under ReverseOrdering, primary match and secondary match.
                val comparator = chain.compareFlags(aLayout.isWithinBounds, bLayout.isWithinBounds)
                    .compareInts(aLayout.preferenceScore, bLayout.preferenceScore)
                    .compareFlags(true, true)
                    .compareFlags(aLayout.isCapable, bLayout.isCapable)
                    .compareFlags(aLayout.isPreferred, bLayout.isPreferred)
                    .compareWith(aLayout.rank, bLayout.rank, ReverseOrdering.instance)
                    .compareFlags(aLayout.matchesPrimary, bLayout.matchesPrimary)
                    .compareFlags(aLayout.matchesSecondary, bLayout.matchesSecondary)
                (if (aLayout.matchesPrimary && aLayout.matchesSecondary) {
                    // The secondary index is added as a final step only when the first candidate
                    // matches both primary and secondary.
                    comparator.compareInts(aLayout.secondaryIndex, bLayout.secondaryIndex)
                } else {
                    comparator
                }).result()
            }
            15 -> {
                val lhs = o1 as TrackCandidate
                val rhs = o2 as TrackCandidate
                // The direction for rate and for the second quality comparison depends only on the
                // left candidate. It is natural order if that candidate is capable and within
                // bounds, and reversed otherwise.
                val ordering = if (lhs.isCapable && lhs.isWithinBounds) {
                    TrackOrderings.valueOrdering
                } else {
                    TrackOrderings.valueOrdering.reverse()
                }
                chain.compareWith(lhs.quality, rhs.quality, TrackOrderings.noOrdering)
                    .compareWith(lhs.rate, rhs.rate, ordering)
                    .compareWith(lhs.quality, rhs.quality, ordering)
                    .result()
            }
            16 -> {
                val em1 = o1 as ScoredEntry
                val em2 = o2 as ScoredEntry
                // Ascending by index: 2 and 5 give -3.
                em1.index - em2.index
            }
            17 -> {
                val p1 = o1 as ScoredEntry
                val p2 = o2 as ScoredEntry
                p1.score.compareTo(p2.score)
            }
            18 -> {
                // The not-null assertion throws if either variant lacks a modulus. Otherwise
                // variants compare by the modulus's lower value.
                val modulus = (o1 as ABTestDto.VariantDto).modulus!!
                val lower = modulus.lower
                val modulus2 = (o2 as ABTestDto.VariantDto).modulus!!
                compareValues(lower, modulus2.lower)
            }
            19 -> compareValues((o1 as Field).name, (o2 as Field).name)
            // Orders arrays by their first element only. An empty array throws.
            20 -> (o1 as IntArray)[0] - (o2 as IntArray)[0]
            21 -> compareValues((o1 as KeyedItem).sortKey, (o2 as KeyedItem).sortKey)
            22 -> compareValues((o1 as KeyedItem).sortKey, (o2 as KeyedItem).sortKey)
            23 -> compareValues((o1 as BrandModel).id, (o2 as BrandModel).id)
            // Shorter byte arrays sort first.
            24 -> (o1 as ByteArray).size - (o2 as ByteArray).size
            25 -> {
                // Packages missing from the preferred list sort last.
                val info = o1 as ResolveInfo
                val firstApp = PreferredApps.apps.firstOrNull {
                    it.packageName == info.activityInfo?.packageName
                }
                // An app of rank 2 compared with one absent from the list gives 2 against
                // Int.MAX_VALUE, so the ranked app sorts first.
                val firstRank = if (firstApp != null) firstApp.rank else Int.MAX_VALUE
                val info2 = o2 as ResolveInfo
                val secondApp = PreferredApps.apps.firstOrNull {
                    it.packageName == info2.activityInfo?.packageName
                }
                compareValues(firstRank, if (secondApp != null) secondApp.rank else Int.MAX_VALUE)
            }
            26 -> {
                // Descending by count. Counts 1 and 4 give 3, so the item with 4 sorts first.
                val first = o1 as CountedItem
                (o2 as CountedItem).count() - first.count()
            }
            27 -> {
                val view = o1 as View
                val view2 = o2 as View
                val viewMap = ViewCompatState.viewMap
                val z1 = ViewDepthCompat.getZ(view)
                val z2 = ViewDepthCompat.getZ(view2)
                // A higher Z value sorts first, so the topmost view leads.
                if (z1 > z2) -1 else if (z1 < z2) 1 else 0
            }
            28 -> {
                val s = o1 as String
                val s2 = o2 as String
                // Shorter strings sort first, and equal lengths fall back to lexicographic order.
                // So "b" precedes "aa", and "ab" precedes "ac".
                if (s.length == s2.length) s.compareTo(s2) else s.length - s2.length
            }
            else -> {
                val s = o1 as String
                val s2 = o2 as String
                // The length rule is reversed here: longer strings sort first, with ties still
                // lexicographic ascending.
                val diff = s2.length - s.length
                if (diff == 0) s.compareTo(s2) else diff
            }
        }
    }

    /**
     * Orders two focus nodes by the place order of the first differing
     * layout node on their paths from the root.
     */
    private fun compareFocusOrder(first: TextReader, second: TextReader): Int {
        // When neither node is attached, or both map to the same layout node, the method returns
        // 0.
        if (FocusAttachment.isAttached(first) && FocusAttachment.isAttached(second)) {
            val aLineage = NodeLookup.requireLayoutNode(first)
            val bLineage = NodeLookup.requireLayoutNode(second)
            // Different nodes: find where their paths from the root split.
            if (aLineage != bLineage) {
                // Each path is built root-first by inserting every ancestor at index 0 while
                // walking parent() until it reaches null.
                val aList = mutableListOf<CacheStore2>()
                var aModifier: CacheStore2? = aLineage
                while (aModifier != null) {
                    aList.add(0, aModifier)
                    aModifier = aModifier.parent()
                }
                val bList = mutableListOf<CacheStore2>()
                var bModifier: CacheStore2? = bLineage
                while (bModifier != null) {
                    bList.add(0, bModifier)
                    bModifier = bModifier.parent()
                }
                // For paths root, X, A and root, Y, B, the first difference is at index 1, so X
                // and Y are compared by placeOrder.
                for (i in 0..minOf(aList.lastIndex, bList.lastIndex)) {
                    val aChild = aList[i]
                    val bChild = bList[i]
                    if (aChild != bChild) {
                        return aChild.placeOrder().compareTo(bChild.placeOrder())
                    }
                }

                // Reached when one path is a prefix of the other, that is, when one node lies
                // above the other. That case throws IllegalStateException.
                error("Could not find a common ancestor between the two FocusModifiers.")
            }
        } else if (FocusAttachment.isAttached(first)) {
            // Attached nodes come first.
            return -1
        } else if (FocusAttachment.isAttached(second)) {
            // Only the second node is attached, so it sorts ahead of the first.
            return 1
        }
        return 0
    }

    companion object {
        /**
         * Each shared instance behaves as the compare branch with the same number.
         */
        @JvmField val FOCUS_TREE_ORDER = SortingComparator(0)
        @JvmField val ITEM_AREA_ORDER = SortingComparator(1)
        @JvmField val RECT_SIZE_ORDER = SortingComparator(2)
        @JvmField val FOCUS_HASH_ORDER = SortingComparator(3)
        @JvmField val RECT_TOP_ORDER = SortingComparator(4)
        @JvmField val PAIR_RECT_ORDER = SortingComparator(5)
        @JvmField val SCOPE_NAME_ORDER = SortingComparator(6)
        @JvmField val LONG_VALUE_ORDER = SortingComparator(7)
        @JvmField val PRIORITY_DESC_ORDER = SortingComparator(8)
        @JvmField val RANKED_LIST_ORDER = SortingComparator(9)
        @JvmField val TRACK_LIST_ORDER = SortingComparator(10)
        @JvmField val FIRST_ENTRY_ORDER = SortingComparator(11)
        @JvmField val OPTIONAL_VALUE_ORDER = SortingComparator(12)
        @JvmField val NO_ORDER = SortingComparator(13)
        /**
         * Branch 10 uses this instance and the next one to pick each list's best track.
         */
        @JvmField val TRACK_PREFERENCE_ORDER = SortingComparator(14)
        @JvmField val TRACK_QUALITY_ORDER = SortingComparator(15)
        @JvmField val INDEX_ORDER = SortingComparator(16)
        @JvmField val SCORE_ORDER = SortingComparator(17)
    }
}
