/*
 * Keeps a persistent list of at most 32 elements in one array, and every update copies that array
 * into a new LeafVector. An update that would go past 32 elements hands off to
 * PersistentVectorTrie or to a builder instead. Reads index the array directly after a bounds
 * check. The shared EMPTY instance is returned when removeAt or filter leaves no elements.
 */
package unnamed

/**
 * The simplest implementation of a persistent vector. This class stores all elements in a single
 * [array].
 */
internal class LeafVector<out E : Any>(
    private val array: Array<Any?>
) : AbstractImmutableList<E>(), PersistentVector<E> {
    override val size: Int get() = array.size

    override fun get(index: Int): E {
        KotlinNode.checkElementIndex(index, size)
        return array[index] as E
    }

    override fun add(element: @UnsafeVariance E): PersistentVector<E> {
        val array = array
        return if (array.size < 32) {
            LeafVector(array.copyOf(array.size + 1).also { it[array.size] = element })
        } else {
            // A full 32-element array becomes the trie's first leaf, and the new element starts a
            // fresh 32-slot tail, giving size 33.
            PersistentVectorTrie(array, arrayOfNulls<Any>(32).also { it[0] = element }, array.size + 1, 0)
        }
    }

    override fun add(index: Int, element: @UnsafeVariance E): PersistentVector<E> {
        val array = array
        KotlinNode.checkPositionIndex(index, array.size)
        if (index == array.size) {
            return add(element)
        } else if (array.size < 32) {
            val array2 = arrayOfNulls<Any?>(array.size + 1)
            ArrayCopies.copyIntoWithDefaults(0, index, 6, array, array2)
            // Shifts the elements from index onward one slot to the right, which leaves index free
            // for the new element.
            ArrayCopies.copyInto(index + 1, index, array.size, array, array2)
            array2[index] = element
            return LeafVector(array2)
        } else {
            // The array is full, so elements index..30 shift right and the old last element moves
            // to the new tail, giving size 33. Inserting at 0 puts old elements 0..30 at 1..31 and
            // old 31 into tail slot 0.
            val smallArray = array.copyOf(array.size)
            ArrayCopies.copyInto(
                destinationOffset = index + 1,
                startIndex = index,
                endIndex = array.size - 1,
                source = array,
                destination = smallArray
            )
            smallArray[index] = element
            return PersistentVectorTrie(smallArray, arrayOfNulls<Any>(32).also { it[0] = array[31] }, array.size + 1, 0)
        }
    }

    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E> {
        val array = array
        // For example, 30 existing plus 2 new elements stay a leaf, while 30 plus 3 go through the
        // builder.
        return if (array.size + elements.size <= 32) {
            val smallArray = array.copyOf(array.size + elements.size)
            var i = array.size
            elements.forEach { e ->
                smallArray[i++] = e
            }
            LeafVector(smallArray)
        } else {
            builder().apply { addAll(elements) }.build()
        }
    }

    override fun removeAt(index: Int): PersistentVector<E> {
        val array = array
        KotlinNode.checkElementIndex(index, array.size)
        if (array.size == 1) {
            return EMPTY
        }
        // Copying with one slot fewer drops the last element, and the shift then closes the gap
        // left at index.
        val result = array.copyOf(array.size - 1)
        ArrayCopies.copyInto(
            destinationOffset = index,
            startIndex = index + 1,
            endIndex = array.size,
            source = array,
            destination = result
        )
        return LeafVector(result)
    }

    override fun set(index: Int, element: @UnsafeVariance E): PersistentVector<E> {
        val array = array
        KotlinNode.checkElementIndex(index, size)
        val result = array.copyOf(array.size)
        result[index] = element
        return LeafVector(result)
    }


    override fun listIterator(index: Int): ListIterator<E> {
        val array = array
        KotlinNode.checkPositionIndex(index, array.size)
        return SingleOrArrayIterator(index, array.size, array)
    }

    override fun indexOf(element: @UnsafeVariance E): Int =
        ArraySearch.indexOf(array, element)

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        for (i in array.size - 1 downTo 0) {
            if (element == array[i])
                return i
        }
        return -1
    }

    override fun builder(): PersistentVector.Builder<E> =
        PersistentVectorBuilder(this, null, array, 0)

    /**
     * Removes the elements for which predicate returns true. Until the first match the source
     * array is used unchanged. At that match it is copied and newSize marks the write position, so
     * later kept elements are packed together. For [a, b, c, d] with only b matching, newSize ends
     * at 3 and the result is [a, c, d]. With no match, this is returned.
     */
    override fun filter(predicate: Predicate<@UnsafeVariance E>): PersistentVector<E> {
        val array = array
        var newSize = array.size
        var result = array
        var isImmutable = true

        for (index in array.indices) {
            val e = array[index]
            if (predicate.invoke(e as E)) {
                if (isImmutable) {
                    result = array.copyOf(array.size)
                    isImmutable = false
                    newSize = index
                }
            } else if (!isImmutable) {
                result[newSize++] = e
            }
        }

        return when (newSize) {
            array.size -> this
            0 -> EMPTY
            else -> LeafVector(ArrayCopies.copyOfRange(0, newSize, result))
        }
    }

    companion object {
        val EMPTY = LeafVector<Nothing>(emptyArray<Any?>())
    }
}
