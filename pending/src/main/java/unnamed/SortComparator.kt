/*
 * A single comparator over untyped arguments picks one of many unrelated orderings from the
 * integer mode fixed at construction: events, sequenced entries, Wi-Fi records, layout entries and
 * views, products, orders, addresses, activities, map entries, numbers, scan results, files and
 * location requests. The mode in type is the only state, and it is read on every call, so one
 * instance always applies the same ordering. Callers must pass elements of the class that the mode
 * casts to, since nothing is checked before the cast.
 */
package unnamed

import android.net.wifi.ScanResult
import android.view.View

import cloud.mindbox.mobile_sdk.models.Event

import com.huawei.hms.location.entity.activity.DetectedActivity
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest
import com.huawei.location.nlp.network.request.wifi.WifiInfo
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.UserAddressModel

import java.io.File

import ru.webim.android.sdk.impl.InternalUtils
import ru.webim.android.sdk.impl.TimeMicrosHolder

/**
 * Comparator whose ordering is selected by [type].
 */
class SortComparator(val type: Int) : Comparator<Any?> {
    /**
     * Each mode casts both arguments to its own type; a mismatched argument throws
     * ClassCastException.
     */
    override fun compare(lhs: Any?, rhs: Any?): Int {
        // Any type outside 0 to 28 falls to the else branch, which orders files by modification
        // time.
        return when (type) {
            // compareValues also accepts null keys and places them before any non-null key.
            0 -> compareValues((lhs as Event).enqueueTimestamp, (rhs as Event).enqueueTimestamp)
            1 -> {
                val left = lhs as SequencedEntry
                val right = rhs as SequencedEntry
                val bySequence = left.sequence.compareTo(right.sequence)
                // Equal sequences are ordered by hashCode so that distinct entries rarely compare
                // equal; colliding hashes still give 0.
                if (bySequence == 0) left.hashCode().compareTo(right.hashCode()) else bySequence
            }
            2 -> {
                val left = lhs as OrderedItem
                val right = rhs as OrderedItem
                // The subtraction sorts ascending: orders 3 and 7 give -4, so the order-3 item
                // comes first.
                left.order - right.order
            }
            3 -> {
                val leftWifi = lhs as WifiInfo?
                val rightWifi = rhs as WifiInfo?
                if (leftWifi == null && rightWifi == null) return 0
                // Null entries sort last, newer times first, and among equal times the stronger
                // RSSI comes first.
                if (leftWifi == null) return 1
                if (rightWifi == null) return -1
                // Example: equal times with RSSI -40 against -70 return -1, so the -40 network
                // comes first.
                if ((leftWifi.getTime() > rightWifi.getTime()) ||
                    (leftWifi.getTime() == rightWifi.getTime() &&
                            leftWifi.getRssi() > rightWifi.getRssi())) return -1
                if (leftWifi.getTime() == rightWifi.getTime() &&
                    leftWifi.getRssi() == rightWifi.getRssi()) return 0
                // Reached when lhs is older, or when times are equal and lhs has the weaker RSSI.
                1
            }

            4 -> {
                val left = lhs as PositionEntry
                val right = rhs as PositionEntry
                val view = left.view
                // Entries with a view come first, then pinned before unpinned; within the same pin
                // state, larger start first, then smaller distance.
                if ((view == null) != (right.view == null)) {
                    if (view == null) 1 else -1
                } else if (left.pinned == right.pinned) {
                    // The operands are reversed, so starts 5 and 2 give -3 and the entry starting
                    // at 5 comes first.
                    val byStart = right.start - left.start
                    // Distance uses lhs minus rhs, so the smaller distance comes first.
                    if (byStart != 0) byStart else left.distance - right.distance
                } else if (!left.pinned) {
                    1
                } else {
                    -1
                }
            }
            5 -> {
                val left = lhs as PriorityItem
                val right = rhs as PriorityItem
                // The lowest priority comes first, by the same subtraction as mode 2.
                left.priority - right.priority
            }
            // Follows enum declaration order.
            6 -> compareValues((lhs as AppState).ordinal, (rhs as AppState).ordinal)
            7 -> {
                // Mode 7 never returns a value: a null lhs with a null rhs fails at the !! with
                // NullPointerException, and every other pair throws ClassCastException.
                if (lhs == null) {
                    rhs!!
                    throw ClassCastException()
                }
                throw ClassCastException()
            }
            8 -> {
                val view = rhs as View
                // Compares rhs's ratio against lhs's, so higher minimum-to-measured ratios come
                // first. A zero measured height gives Infinity, or NaN when the minimum is also 0.
                val ratio = view.minimumHeight.toFloat() / view.measuredHeight
                val otherView = lhs as View
                compareValues(ratio, otherView.minimumHeight.toFloat() / otherView.measuredHeight)
            }
            9 -> {
                // This is the same as mode 8 but uses widths, and a zero measured width gives
                // Infinity or NaN in the same way.
                val view = rhs as View
                val ratio = view.minimumWidth.toFloat() / view.measuredWidth
                val otherView = lhs as View
                compareValues(ratio, otherView.minimumWidth.toFloat() / otherView.measuredWidth)
            }
            // lhs must be Comparable and accept rhs, or compareTo throws ClassCastException.
            10 -> (lhs as Comparable<Any?>).compareTo(rhs as Comparable<*>)
            11 -> compareValues((lhs as KeyedEntry).key, (rhs as KeyedEntry).key)
            12 -> {
                val holder = lhs as TimeMicrosHolder
                val holder1 = rhs as TimeMicrosHolder
                // The comparison of the two timeMicros values is passed to InternalUtils.compare.
                InternalUtils.compare(holder.timeMicros, holder1.timeMicros)
            }
            // False sorts before true, so products not in the stop list come first.
            13 -> compareValues((lhs as ProductModel).isInStopList, (rhs as ProductModel).isInStopList)
            // Arguments are reversed, so larger ids come first; 278, 291, 297 and 298 likewise
            // sort descending.
            14 -> compareValues((rhs as OrderModel).omsId, (lhs as OrderModel).omsId)
            15 -> {
                val left = lhs as WeightedItem
                val right = rhs as WeightedItem
                // The lowest weight comes first, by subtraction.
                left.weight - right.weight
            }
            // Modes 16 and 17 give the same order: the reversed arguments put the largest sortKey
            // first.
            16, 17 -> compareValues((rhs as SortKeyed).sortKey(), (lhs as SortKeyed).sortKey())
            18 -> {
                val activity = lhs as DetectedActivity
                (rhs as DetectedActivity).confidence - activity.confidence
            }
            19 -> {
                val entry = lhs as Map.Entry<*, *>
                ((rhs as Map.Entry<*, *>).key as String).length - (entry.key as String).length
            }
            // The ordering is descending after toInt, so fractional parts are dropped before
            // comparing.
            20 -> compareValues((rhs as Number).toInt(), (lhs as Number).toInt())
            21 -> {
                val view = lhs as View
                val view1 = rhs as View
                // The smaller top, meaning higher on screen, comes first.
                view.top - view1.top
            }
            // Modes 22 and 23 both put the larger id first.
            22 -> compareValues((rhs as UserAddressModel).id, (lhs as UserAddressModel).id)
            23 -> compareValues((rhs as UserAddressModel).id, (lhs as UserAddressModel).id)
            24 -> {
                val left = lhs as SlotEntry
                val right = rhs as SlotEntry
                left.slot - right.slot
            }
            // The earliest start comes first.
            25 -> compareValues((lhs as SpanItem).start, (rhs as SpanItem).start)
            26 -> {
                val result = lhs as ScanResult
                val result1 = rhs as ScanResult
                // Older scans come first, then weaker level, then BSSID, then SSID.
                val delta = result.timestamp - result1.timestamp
                if (delta != 0L) {
                    // Only the sign of the Long delta is used, so no Long is narrowed to Int.
                    if (delta > 0L) 1 else -1
                } else {
                    var order = result.level - result1.level
                    if (order == 0) {
                        // BSSID and SSID are compared as Strings in lexicographic order.
                        order = result.BSSID.compareTo(result1.BSSID)
                        if (order == 0) {
                            order = result.SSID.compareTo(result1.SSID)
                        }
                    }
                    order
                }
            }
            27 -> {
                val file = lhs as File
                (rhs as File).lastModified().compareTo(file.lastModified())
            }
            28 -> {
                val request = lhs as RequestLocationUpdatesRequest
                val request1 = rhs as RequestLocationUpdatesRequest
                // The shortest update interval comes first.
                compareValues(request.locationRequest.interval, request1.locationRequest.interval)
            }
            else -> {
                val file = lhs as File
                val file1 = rhs as File
                val delta = file.lastModified() - file1.lastModified()
                // As in mode 27, the newest file comes first, with the order taken from the sign
                // of the delta.
                if (delta > 0L) -1 else if (delta == 0L) 0 else 1
            }
        }
    }
}
