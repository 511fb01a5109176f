/*
 * Declares only a nested LocationException, whose message is supplied through its constructor.
 */
package com.dorsaza.tanuki.core.service.location.client

interface LocationClient {

    class LocationException(override val message: String) : Exception()

}
