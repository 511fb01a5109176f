/*
 * Asks the server which segments the customer, or one given product, belongs to, for the
 * segmentation ids used by the stored in-apps' targeting. Each fetch reads the configuration as
 * the first value of the configuration flow and builds a deduplicated request. It serializes that
 * request with the gateway's Gson, queues a GatewayRequest, and suspends until that request's
 * listeners resume it. Customer results go into rootElement and layout of sessionStorageManager;
 * product results go into cache and resources.
 */
package unnamed

import cloud.mindbox.mobile_sdk.inapp.domain.models.ProductRequestDto
import cloud.mindbox.mobile_sdk.inapp.domain.models.ProductSegmentationRequestDto
import cloud.mindbox.mobile_sdk.inapp.domain.models.ProductSegmentationResponseDto
import cloud.mindbox.mobile_sdk.inapp.domain.models.SegmentationRequestDto
import cloud.mindbox.mobile_sdk.inapp.domain.models.SegmentationRequestIds
import cloud.mindbox.mobile_sdk.models.Configuration
import cloud.mindbox.mobile_sdk.models.operation.Ids
import cloud.mindbox.mobile_sdk.models.operation.request.IdsRequest
import cloud.mindbox.mobile_sdk.models.operation.request.SegmentationCheckRequest
import cloud.mindbox.mobile_sdk.models.operation.request.SegmentationDataRequest
import cloud.mindbox.mobile_sdk.models.operation.response.SegmentationCheckResponse
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

internal class SegmentationFetcher(
    @JvmField val inAppMapper: InAppMapper,
    @JvmField val sessionStorageManager: ModuleState,
    @JvmField val gatewayManager: GatewayManager
) {

    suspend fun fetchSegmentations() {
        // With no stored entries no request is made and layout is set to the error status.
        if (sessionStorageManager.entries.isEmpty()) {
            AppLogger.debug(this, "No unshown inapps. Do not request segmentations")
            sessionStorageManager.layout = SegmentationFetchStatus.SEGMENTATION_FETCH_ERROR
        } else {
            AppLogger.debug(this, "Request segmentations")
            // The cast fails with ClassCastException if the first emitted value is not a
            // Configuration.
            val configuration = Flows.first(AppDispatchers.instance.configurationFlow()) as Configuration
            // One request entry per segmentation id, duplicates across in-apps dropped
            val segmentationCheckRequest = SegmentationCheckRequest(
                sessionStorageManager.entries
                    .flatMap { inApp ->
                        InAppMapper.segmentationIds(inApp.targeting).map { segmentationId ->
                            SegmentationDataRequest(IdsRequest(segmentationId))
                        }
                    }
                    .distinctBy { it.ids?.externalId }
            )
            // Only the two listeners below receive continuation, so this coroutine stays suspended
            // until one of them resumes it.
            val response = suspendCoroutine<SegmentationCheckResponse> { continuation ->
                val url = "https://${configuration.domain}/v3/operations/sync?endpointId=${configuration.endpointId}" +
                    "&operation=Tracker.CheckCustomerSegments&deviceUUID=${DeviceIds.deviceUuid()}"
                // The request is serialized to a string and reparsed into a JSON object; the !!
                // turns a null parse result into a NullPointerException.
                val json = GatewayManager.toJsonObject(
                    gatewayManager.gson().toJson(segmentationCheckRequest, SegmentationCheckRequest::class.java)
                )!!
                gatewayManager.requestQueue.add(
                    GatewayRequest(
                        1,
                        url,
                        configuration,
                        json,
                        SegmentationCheckListener(continuation, gatewayManager, false, 10),
                        SegmentationErrorListener(continuation, 0)
                    )
                )
            }
            // Entries without a segmentation externalId are dropped, and a missing segment id or
            // status becomes an empty string. For example, [(A, B), (null, C)] yields
            // [CustomerSegmentation(A, B)], and a missing list yields an empty one.
            sessionStorageManager.rootElement = SegmentationCheck(
                response.status ?: "",
                response.customerSegmentations
                    ?.filter { it.segmentation?.ids?.externalId != null }
                    ?.map { customerSegmentation ->
                        CustomerSegmentation(
                            customerSegmentation.segmentation?.ids?.externalId!!,
                            customerSegmentation.segment?.ids?.externalId ?: ""
                        )
                    } ?: emptyList()
            )
            // Success is set only after rootElement has been written.
            sessionStorageManager.layout = SegmentationFetchStatus.SEGMENTATION_FETCH_SUCCESS
        }
    }

    /**
     * product is passed whole into Ids for the request, while only its second value is used as the
     * cache key.
     */
    suspend fun fetchProductSegmentations(product: Pair<String, String>) {
        val configuration = Flows.first(AppDispatchers.instance.configurationFlow()) as Configuration
        // Exactly one product is sent in each request.
        val products = listOf(ProductRequestDto(Ids(product)))
        // One request entry per product segmentation id, duplicates across in-apps dropped
        val segmentations = sessionStorageManager.entries
            .flatMap { inApp ->
                InAppMapper.productSegmentationIds(inApp.targeting).map { segmentationId ->
                    SegmentationRequestDto(SegmentationRequestIds(segmentationId))
                }
            }
            .distinctBy { it.a().a() }
        // With no stored in-apps the segmentation list is empty, but the request is still sent.
        val productSegmentationRequest = ProductSegmentationRequestDto(segmentations, products)
        // This suspends the same way as in fetchSegmentations, and transactionId gets a fresh
        // random UUID on every call.
        val response = suspendCoroutine<ProductSegmentationResponseDto> { continuation ->
            val url = "https://${configuration.domain}/v3/operations/sync?endpointId=${configuration.endpointId}" +
                "&operation=Tracker.CheckProductSegments&transactionId=${UUID.randomUUID()}"
            val json = GatewayManager.toJsonObject(
                gatewayManager.gson().toJson(productSegmentationRequest, ProductSegmentationRequestDto::class.java)
            )!!
            gatewayManager.requestQueue.add(
                GatewayRequest(
                    1,
                    url,
                    configuration,
                    json,
                    ProductSegmentationListener(continuation, 10, gatewayManager),
                    ContinuationErrorListener(continuation, 11)
                )
            )
        }

        // An already cached result for this product is kept as it is
        val productSegmentations = sessionStorageManager.cache
        val key = product.second
        productSegmentations[key] = productSegmentations[key]
            ?: LinkedHashSet<ProductSegmentationResult>().apply {
                // Each response segmentation is reduced to its first segmentation id value and its
                // segment's first id value, each defaulting to an empty string. The new set
                // therefore holds one result built from this whole response.
                add(
                    ProductSegmentationResult(
                        response.a()?.map { productResponse ->
                            ProductResponse(
                                productResponse?.a()?.map { segmentation ->
                                    ProductSegmentationResponse(
                                        segmentation?.a()?.ids?.values?.firstOrNull() ?: "",
                                        segmentation?.b()?.a()?.ids?.values?.firstOrNull() ?: ""
                                    )
                                } ?: emptyList()
                            )
                        } ?: emptyList()
                    )
                )
            }

        // The status is set even when an existing cache entry was kept and the new response went
        // unused.
        sessionStorageManager.resources = ProductFetchStatus.SEGMENTATION_FETCH_SUCCESS
    }
}
