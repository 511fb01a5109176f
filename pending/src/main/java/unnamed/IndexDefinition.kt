/*
 * Describes a database index by name, uniqueness, columns and per-column sort orders, and compares
 * indexes so that any two names beginning with "index_" count as equal.
 */
package unnamed

class IndexDefinition(
    val name: String,
    val unique: Boolean,
    val columns: List<String>,
    orders: List<String>
) {
    var orders: List<String>

    /**
     * Builds a non-unique index with one ASC order per column.
     */
    constructor(name: String, columnNames: List<String>) : this(name, false, columnNames, List(columnNames.size) { _ -> IndexOrder.ASC.name })
    init {
        var tmpOrders = orders
        // An empty orders list becomes one ASC entry per column, e.g. columns [a, b] give [ASC,
        // ASC]; a non-empty list is kept as given.
        if (orders.isEmpty()) {
            tmpOrders = ArrayList(columns.size)
            repeat(columns.size) {
                (tmpOrders as ArrayList<String>).add(IndexOrder.ASC.name)
            }
        }
        this.orders = tmpOrders
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexDefinition) return false

        if (unique != other.unique) return false
        if (columns != other.columns) return false
        if (orders != other.orders) return false

        // A prefixed name matches any other prefixed name whatever its suffix; other names need an
        // exact match.
        return if (name.startsWith("index_")) {
            other.name.startsWith("index_")
        } else name == other.name
    }

    override fun hashCode(): Int {
        // All prefixed names hash as "index_" so that equal indexes get equal hashes.
        var result = if (name.startsWith("index_")) {
            "index_".hashCode()
        } else {
            name.hashCode()
        }
        result = 31 * result + if (unique) 1 else 0
        result = 31 * result + columns.hashCode()
        result = 31 * result + orders.hashCode()
        return result
    }

    override fun toString(): String {
        return "Index{" +
                "name='" + name + '\'' +
                ", unique=" + unique +
                ", columns=" + columns +
                ", orders=" + orders +
                "'}"
    }
}
