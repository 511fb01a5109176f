/*
 * Holds a set and a size. a copies both from another record under ErrorReporter2.lock. b keeps
 * only the set, so size restarts at 0.
 */
package unnamed

class SetStateRecord<T>(
    id: Long,
    set: mp1<T>
) : cX1(id) {
    var set: mp1<T> = set

    var size: Int = 0

    override fun a(value: cX1) {
        synchronized(ErrorReporter2.lock) {
            val newSet = value as SetStateRecord<T>
            set = newSet.set
            size = newSet.size
        }
    }

    override fun b(id: Long): cX1 = SetStateRecord(id, set)
}
