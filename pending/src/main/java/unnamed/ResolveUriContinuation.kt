/*
 * Suspends while the facade's measurementManager processes uri.
 */
package unnamed

import android.net.Uri

suspend fun MeasurementFacade.resolveUri(uri: Uri) {
    measurementManager.processUri(uri)
}
