/*
 * Describes a registered bean by scope, primary type, factory function, kind and extra bound
 * types; identity uses only primary type and scope.
 */
package unnamed

/**
 * Bean definition
 */
data class KoinBeanDefinition(
    val scopeQualifier: RootScope,
    val primaryType: KClassImpl<*>,
    val definition: Function2<*, *, *>,
    val kind: DefinitionKind,
    var secondaryTypes: EmptyList
) {

    /**
     * Definition, kind and secondary types are ignored, so two beans of one type in one scope are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        other as KoinBeanDefinition

        if (primaryType != other.primaryType) return false
        if (scopeQualifier != other.scopeQualifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = primaryType.hashCode()
        result = 31 * result + scopeQualifier.hashCode()
        return result
    }

    /**
     * A root-scope bean without secondary types prints as [kind:'name']; other scopes add ,scope:
     * and bound types add ,binds:.
     */
    override fun toString(): String {
        val typeName = "'${clazzName(primaryType)}'"
        val path =
            if (scopeQualifier == CoreQualifiers.rootScope) "" else ",scope:$scopeQualifier"
        val secondaries = if (secondaryTypes.isNotEmpty()) {
            ",binds:${secondaryTypes.joinToString(separator = ",") { clazzName(it) }}"
        } else ""
        return "[${kind}:$typeName$path$secondaries]"
    }
}
