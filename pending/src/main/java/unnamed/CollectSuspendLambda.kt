/*
 * Suspending extension that makes the facade's measurement manager collect, passing null.
 */
package unnamed

suspend fun MeasurementFacade.collectMeasurement() {
    measurementManager.collect(null)
}
