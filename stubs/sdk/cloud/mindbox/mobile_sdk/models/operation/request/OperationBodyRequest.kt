// A stand-in for the Mindbox SDK's operation request models, not the SDK: plain data holders.
package cloud.mindbox.mobile_sdk.models.operation.request

import cloud.mindbox.mobile_sdk.models.operation.Ids

data class OperationBodyRequest(
    val viewProduct: ViewProductRequest? = null,
    val viewProductCategory: ViewProductCategoryRequest? = null,
)

data class ViewProductRequest(val product: ProductRequest)

data class ProductRequest(val ids: Ids)

data class ViewProductCategoryRequest(val productCategory: ProductCategoryRequest)

data class ProductCategoryRequest(val ids: Ids)
