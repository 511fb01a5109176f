/*
 * Tests an operation against a product-id rule: the JSON body is parsed with Gson, its product id
 * values are extracted, and kind chooses how value is compared with them, ignoring case. It also
 * reads the configured view-product ids from a repository, and treats two nodes as equal when
 * type, kind and value match.
 */
package unnamed

import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import com.google.gson.Gson

class ViewProductNode(
    val kind: NodeKind, val value: String
) : OperationNode() {
    override val type = "viewProductId"
    private val mobileConfigRepository by MindboxDi.inject(MindboxBinders.mindboxSessionBinder)
    private val gson: Gson by MindboxDi.inject(MindboxBinders.mindboxPushBinder)


    override fun matches(data: OperationData): Boolean {
        if (data !is OperationData) return false
        val body = gson.fromJson(data.body, OperationBodyRequest::class.java)
        // A null anywhere along the parsed chain makes the match false.
        val ids = body?.viewProductRequest?.product?.ids?.ids?.values?.toMutableList() ?: return false
        return when (kind) {
            NodeKind.Simple -> ids.any { it.equals(value, ignoreCase = true) }
            // True when at least one id differs from value; ids "A" and "b" with value "a" match,
            // because "b" differs.
            NodeKind.Inversed -> ids.any { !it.equals(value, ignoreCase = true) }
            NodeKind.StartsWith -> ids.any { it.startsWith(value, ignoreCase = true) }
            NodeKind.EndsWith -> ids.any { it.endsWith(value, ignoreCase = true) }
        }
    }

    override suspend fun fetchViewProductIds(): Set<String> {
        // Returns an empty set when there is no VIEW_PRODUCT entry or it has no value.
        return mobileConfigRepository.getOperations()[ProductKey.VIEW_PRODUCT]?.value?.setOf() ?: emptySet()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewProductNode) return false
        if (type != other.type) return false
        if (kind != other.kind) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int = (type.hashCode() * 31 + kind.hashCode()) * 31 + value.hashCode()

    override fun toString(): String = "ViewProductNode(type=$type, kind=$kind, value=$value)"
}
