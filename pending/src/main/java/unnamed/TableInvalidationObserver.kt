/*
 * Turns invalidated table ids into names for one Observer and signals it by offering Unit on its
 * channel when any watched table changed. Ids and names are parallel arrays.
 */
package unnamed

class TableInvalidationObserver(
    val observer: Observer,
    val tableIds: IntArray,
    val tableNames: Array<String>
) {
    val affectedTableNames: Set<String>

    init {
        // Throws IllegalStateException when the arrays differ in length, since names are looked up
        // by id position.
        check(tableIds.size == tableNames.size)

        // Cached result for the single-id case, holding only the first name.
        this.affectedTableNames = if (tableNames.isNotEmpty()) {
            setOf(tableNames[0])
        } else {
            emptySet()
        }
    }

    fun onTablesInvalidated(invalidatedTablesIds: Set<Int>) {
        // No ids gives nothing, and one id reuses the cached set. Otherwise names are collected by
        // position: ids [3,7], names [a,b] and invalidated {7} give {b}.
        val invalidatedTables: Set<String> = when (tableIds.size) {
            0 -> emptySet()

            1 -> if (invalidatedTablesIds.contains(tableIds[0])) {

                affectedTableNames
            } else {

                emptySet()
            }

            else -> buildSet {
                for ((i, tableId) in tableIds.withIndex()) {
                    if (invalidatedTablesIds.contains(tableId)) {

                        add(tableNames[i])
                    }
                }
            }
        }

        if (invalidatedTables.isNotEmpty()) {

            (observer.channel as UnitChannel).offer(Unit)
        }
    }
}
