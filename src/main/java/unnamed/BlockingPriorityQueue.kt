/*
 * Wraps a priority queue as an unbounded blocking queue guarded by one lock. Offers add under the
 * lock and signal the not-empty condition; take waits on it with no limit and timed poll waits
 * until its time runs out, both returning the head by the queue's ordering. Bulk drains, iteration
 * and spliterators throw.
 */
package unnamed

import java.util.AbstractQueue
import java.util.PriorityQueue
import java.util.Spliterator
import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class BlockingPriorityQueue<T>(
    val backingQueue: PriorityQueue<T>,
) : AbstractQueue<T>(), BlockingQueue<T> {

    val lock = ReentrantLock()
    /**
     * Signalled once per offer, waking one waiting taker.
     */
    val notEmpty = lock.newCondition()

    override fun drainTo(collection: MutableCollection<in T>?): Int =
        throw UnsupportedOperationException()

    override fun drainTo(collection: MutableCollection<in T>?, maxSize: Int): Int =
        throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<T> =
        throw UnsupportedOperationException()

    override fun put(item: T) {
        offer(item)
    }

    override fun offer(item: T): Boolean {
        lock.withLock {
            backingQueue.offer(item)
            notEmpty.signal()
        }
        return true
    }

    /**
     * Never waits, since capacity is unbounded; the timeout is ignored.
     */
    override fun offer(item: T, timeout: Long, unit: TimeUnit): Boolean =
        offer(item)

    override fun poll(): T? =
        lock.withLock {
            backingQueue.poll()
        }

    // Waits up to the given timeout for an element; returns null if none arrives.
    override fun poll(timeout: Long, unit: TimeUnit): T? {
        // Interruptible, so a blocked caller gets InterruptedException instead of waiting on for
        // the lock.
        lock.lockInterruptibly()
        try {
            // awaitNanos returns the time left, so early or spurious wakeups keep the remaining
            // budget; a timeout of zero or less skips waiting and polls, possibly returning null.
            var nanos = unit.toNanos(timeout)

            while (backingQueue.isEmpty() && nanos > 0) {
                nanos = notEmpty.awaitNanos(nanos)
            }

            return backingQueue.poll()
        } finally {
            lock.unlock()
        }
    }

    override val size: Int
        get() = lock.withLock { backingQueue.size }

    override fun remainingCapacity(): Int =
        Int.MAX_VALUE

    override fun spliterator(): Spliterator<T> =
        throw UnsupportedOperationException()

    override fun peek(): T? =
        lock.withLock {
            backingQueue.peek()
        }

    override fun add(element: T) =
        offer(element)

    override fun take(): T {
        lock.lockInterruptibly()
        try {
            while (backingQueue.isEmpty()) {
                notEmpty.await()
            }

            return backingQueue.poll()
        } finally {
            lock.unlock()
        }
    }

    override fun remove(element: T) =
        lock.withLock {
            backingQueue.remove(element)
        }
}
