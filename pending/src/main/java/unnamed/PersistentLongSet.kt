/*
 * An immutable set of Longs. Two 64-bit words cover a 128-value window that starts at offset:
 * lowerBits holds offset..offset+63 and upperBits holds the next 64 values. Values below offset go
 * to the overflow array. Each change returns a new instance, or this when nothing changes, so
 * instances can be shared. add slides the window forward for values past its end and moves the
 * bits it leaves behind into overflow. plus and minus take a bitwise shortcut when both sets have
 * the same offset and the same overflow array; otherwise they repeat add or remove for each value.
 */
package unnamed

internal class PersistentLongSet(
  private val upperBits: Long,
  private val lowerBits: Long,
  private val offset: Long,
  private val overflow: LongArray?
) : Iterable<Long> {
  operator fun contains(value: Long): Boolean {
    val index = value - offset
    return when {
      index >= 0 && index < 64 -> {
        // For example, with offset 100 the value 103 gives index 3, so the code tests bit 1L shl 3
        // of lowerBits.
        val bit = (1L shl index.toInt())
        (lowerBits and bit) != 0L
      }
      index >= 64 && index < 128 -> {
        val bit = (1L shl (index.toInt() - 64))
        (upperBits and bit) != 0L
      }
      // Only indexes of 128 or more get here, because smaller non-negative indexes matched above.
      // Values past the window are never stored, so the answer is false.
      index > 0 -> {
        false
      }
      // Only values below offset reach this point. They are searched in overflow with
      // sortedIndexOf, and a non-negative result means the value is present.
      overflow != null -> {
        val result = overflow.sortedIndexOf(value)
        result >= 0
      }
      else -> false
    }
  }

  fun add(value: Long): PersistentLongSet {
    var upperBitsMut = upperBits
    var lowerBitsMut = lowerBits
    val index = value - offset

    when {
      index >= 0 && index < 64 -> {
        val bit = (1L shl index.toInt())
        return if (lowerBitsMut and bit == 0L) {
          PersistentLongSet(upperBitsMut, lowerBitsMut or bit, offset, overflow)
        } else {
          this
        }
      }

      index >= 64 && index < 128 -> {
        val bit = (1L shl (index.toInt() - 64))
        return if (upperBitsMut and bit == 0L) {
          PersistentLongSet(upperBitsMut or bit, lowerBitsMut, offset, overflow)
        } else {
          this
        }
      }

      // A value past the window's end moves the window forward far enough for the value to fit.
      index >= 128 -> {
        if (contains(value)) {
          return this
        }
        val mask = 64L
        // newStart rounds value + 1 down to a multiple of 64. For example, value 300 gives (301 /
        // 64) * 64 = 256, so after the move the value sits at index 44 of lowerBits.
        var newStart = (value + 1) / mask * mask
        // If value + 1 overflows, which happens only for Long.MAX_VALUE, the window is pinned so
        // that it ends exactly at Long.MAX_VALUE.
        if (newStart < 0) {
          newStart = Long.MAX_VALUE - mask * 2 + 1
        }
        var currentOffset = offset
        var newOverflow: OverflowHolder? = null
        // shift the bit windows forward, moving dropped bits into the overflow
        while (true) {
          if (currentOffset >= newStart) {
            newStart = currentOffset
            break
          }
          // The values spilled here are all at or above the old offset. That makes them greater
          // than every value already in overflow, so appending them keeps the array in ascending
          // order.
          if (lowerBitsMut != 0L) {
            if (newOverflow == null) newOverflow = OverflowHolder(overflow)
            for (i in 0 until 64) {
              if (lowerBitsMut and (1L shl i) != 0L) {
                (newOverflow.items as GrowableLongArray).add(i + currentOffset)
              }
            }
          }
          // Once the upper word is empty, nothing remains in the window and the loop stops.
          // Otherwise the upper word moves down into the lower word, offset grows by 64, and the
          // loop checks the window again.
          if (upperBitsMut == 0L) {
            lowerBitsMut = 0L
            break
          }
          currentOffset += mask
          lowerBitsMut = upperBitsMut
          upperBitsMut = 0L
        }
        var newOverflowArray: LongArray? = null
        if (newOverflow != null) {
          val items = newOverflow.items as GrowableLongArray
          val count = items.size
          if (count != 0) {
            newOverflowArray = LongArray(count)
            val content = items.content
            for (i in 0 until count) {
              newOverflowArray[i] = content[i]
            }
          }
        }
        // The recursive add now finds value inside the moved window, at an index below 128.
        return PersistentLongSet(upperBitsMut, lowerBitsMut, newStart, newOverflowArray ?: overflow).add(value)
      }

      // A value below offset with no overflow yet starts a one-element overflow array.
      overflow == null -> {
        return PersistentLongSet(upperBitsMut, lowerBitsMut, offset, longArrayOf(value))
      }

      else -> {
        val result = overflow.sortedIndexOf(value)
        if (result < 0) {
          // A negative result encodes the insertion point as -point - 1. For example, -3 means
          // index 2: entries before it are copied as they are, entries from it onward move one
          // slot right, and value fills the gap.
          val insertIndex = -result - 1
          val newOverflow = LongArray(overflow.size + 1)
          ArrayCopies.copyRange(overflow, newOverflow, 0, 0, insertIndex)
          ArrayCopies.copyRange(overflow, newOverflow, insertIndex + 1, insertIndex, overflow.size)
          newOverflow[insertIndex] = value
          return PersistentLongSet(upperBitsMut, lowerBitsMut, offset, newOverflow)
        }
        return this
      }
    }
  }

  /**
   * Yields the lowerBits values, then the upperBits values, then the overflow entries. The
   * overflow values lie below offset, so the whole sequence is not in ascending order.
   */
  override operator fun iterator(): Iterator<Long> = iterator {
    for (i in 0..63) {
      if (lowerBits and (1L shl i) != 0L) {
        yield(offset + i)
      }
    }
    for (i in 0..63) {
      if (upperBits and (1L shl i) != 0L) {
        yield(offset + 64 + i)
      }
    }
    overflow?.forEach {
      yield(it)
    }
  }

  operator fun minus(other: PersistentLongSet): PersistentLongSet {
    if (other === EMPTY) return this
    if (this === EMPTY) return EMPTY
    val otherOffset = other.offset
    val currentOffset = this.offset
    var currentOverflow = other.overflow
    var currentLowerBits = other.lowerBits
    var currentUpperBits = other.upperBits
    // == on LongArray compares references, so the shortcut applies only when both sets share the
    // same array (or both have none). In that case other's bits are cleared with AND NOT.
    if (otherOffset == currentOffset && currentOverflow == overflow) {
      return PersistentLongSet(
        upperBits and currentUpperBits.inv(),
        lowerBits and currentLowerBits.inv(),
        currentOffset,
        overflow
      )
    } else {
      // Otherwise each of other's values, from its overflow and from both of its words, is removed
      // one by one using other's own offset.
      var result = this
      currentOverflow?.let { array ->
        for (value in array) {
          result = result.remove(value)
        }
      }
      val otherStart = other.offset
      for (i in 0 until 64) {
        if (currentLowerBits and (1L shl i) != 0L) {
          result = result.remove(otherStart + i)
        }
      }
      for (i in 0 until 64) {
        if (currentUpperBits and (1L shl i) != 0L) {
          result = result.remove(otherStart + i + 64)
        }
      }
      return result
    }
  }

  internal fun remove(value: Long): PersistentLongSet {
    val index = value - offset
    return when {
      index >= 0 && index < 64 -> {
        val bit = (1L shl index.toInt())
        if (lowerBits and bit != 0L) {
          PersistentLongSet(upperBits, lowerBits and bit.inv(), offset, overflow)
        } else {
          this
        }
      }

      index >= 64 && index < 128 -> {
        val bit = (1L shl (index.toInt() - 64))
        if (upperBits and bit != 0L) {
          PersistentLongSet(upperBits and bit.inv(), lowerBits, offset, overflow)
        } else {
          this
        }
      }

      // Only indexes of 128 or more get here. Those values are never stored, so the set is
      // returned unchanged.
      index >= 0 -> {
        this
      }

      overflow == null -> {
        this
      }

      else -> {
        val result = overflow.sortedIndexOf(value)
        if (result >= 0) {
          // Removing the last overflow entry leaves overflow null instead of an empty array.
          val newOverflow = if (overflow.size == 1) {
            null
          } else {
            LongArray(overflow.size - 1).also {
              // Entries before result are copied as they are and later entries move one slot left.
              // For example, removing index 1 from [3, 5, 7] gives [3, 7].
              if (result > 0) {
                ArrayCopies.copyRange(overflow, it, 0, 0, result)
              }
              if (result < it.size) {
                ArrayCopies.copyRange(overflow, it, result, result + 1, overflow.size)
              }
            }
          }
          PersistentLongSet(upperBits, lowerBits, offset, newOverflow)
        } else {
          this
        }
      }
    }
  }

  operator fun plus(other: PersistentLongSet): PersistentLongSet {
    var result = other
    if (other === EMPTY) return this
    if (this === EMPTY) return other
    val otherOffset = other.offset
    val currentOffset = this.offset
    val currentLowerBits = this.lowerBits
    val currentUpperBits = this.upperBits
    var currentOverflow = other.overflow
    var otherLowerBits = other.lowerBits
    var otherUpperBits = other.upperBits

    // With a shared offset and the same overflow array, the union is simply the OR of both pairs
    // of words.
    if (otherOffset == currentOffset && currentOverflow == overflow) {
      return PersistentLongSet(
        currentUpperBits or otherUpperBits,
        currentLowerBits or otherLowerBits,
        currentOffset,
        overflow
      )
    } else {
      // If this set has no overflow, its window values are added into other. Otherwise the result
      // starts from this, and other's overflow and window values are added to it. Either way the
      // result holds the union, though its offset may differ from both inputs.
      if (overflow == null) {
        val offset = this.offset
        for (i in 0 until 64) {
          if (currentLowerBits and (1L shl i) != 0L) {
            result = result.add(offset + i)
          }
        }
        for (i in 0 until 64) {
          if (currentUpperBits and (1L shl i) != 0L) {
            result = result.add(offset + i + 64)
          }
        }
      } else {
        result = this
        currentOverflow?.let { array ->
          for (value in array) {
            result = result.add(value)
          }
        }
        val offset = other.offset
        for (i in 0 until 64) {
          if (otherLowerBits and (1L shl i) != 0L) {
            result = result.add(offset + i)
          }
        }
        for (i in 0 until 64) {
          if (otherUpperBits and (1L shl i) != 0L) {
            result = result.add(offset + i + 64)
          }
        }
      }
      return result
    }
  }

  override fun toString(): String = "${super.toString()} [${this.joinToString(", ")}]"

  companion object {
    /**
     * EMPTY has offset 0 and no overflow. plus and minus recognise it only by identity, so a
     * separately built empty set goes through the slower path.
     */
    val EMPTY = PersistentLongSet(0, 0, 0, null)
  }
}
