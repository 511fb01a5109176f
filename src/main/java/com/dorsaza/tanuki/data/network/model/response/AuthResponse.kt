/*
 * Three optional strings, token, secret and message, mapped from JSON keys with the same names.
 */
package com.dorsaza.tanuki.data.network.model.response

data class AuthResponse(
    val token: String?,
    val secret: String?,
    val message: String?
)
