/*
 * Turns a Volley request failure into a failed result for the waiting CancellableResult. Mode 0
 * wraps the VolleyError in CustomerSegmentationError, and every other mode passes the VolleyError
 * through unchanged.
 */
package unnamed

import cloud.mindbox.mobile_sdk.inapp.domain.models.CustomerSegmentationError

import com.android.volley.Response
import com.android.volley.VolleyError

class ErrorCallback(
    private val continuation: CancellableResult<Any?>,
    private val mode: Int
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        when(mode){
            0 -> {
                continuation.resumeWith(
                    Result.failure(CustomerSegmentationError(error))
                )
            }
            else -> {
                continuation.resumeWith(
                    Result.failure(error)
                )
            }
        }

    }
}
