/*
 * Declares a location client type with an exception carrying a message.
 */
package com.dorsaza.tanuki.location.client

interface LocationClient {
    class LocationException(override val message: String) : Exception()
}
