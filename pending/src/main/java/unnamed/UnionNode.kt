/*
 * Filter node of type "or" over a list of child nodes. matches is true when any child matches.
 * flattenSuspend merges every child's flattened data into one set, with duplicates removed.
 */
package unnamed

class UnionNode(val nodes: List<FilterNode>) : FilterNode() {
    override val typeName = "or"
    override suspend fun matchesSuspend(data: FilterData): Any? {

        nodes.forEach { node ->
            node.matchesSuspend(
                data
            )
        }

        return Unit
    }

    override fun matches(data: FilterData): Boolean {
        // Every node is checked and logged, even after a match was found
        return nodes.fold(false) { acc, node ->
            val result = node.matches(data)
            Errors.verbose(this, "Check UnionNode ${node.typeName}: $result")
            // The fold starts from false, so an empty node list never matches.
            acc || result
        }
    }

    override suspend fun flattenSuspend(): Set<FilterData> {
        // Children are flattened in list order, and toSet drops entries that appear in more than
        // one child.
        return nodes.flatMap { node ->
            node.flattenSuspend()
        }.toSet()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnionNode) return false
        // Two unions are equal when their child lists hold equal nodes in the same order.
        return nodes == other.nodes
    }

    // 110205 is "or".hashCode() * 31
    override fun hashCode(): Int = nodes.hashCode() + 110205

    override fun toString(): String = "UnionNode(type=or, nodes=$nodes)"
}
