/*
 * Enumerates three outcome states for a splash video: default, success and error.
 */
package com.dorsaza.tanuki.core.model

enum class SplashVideoStatus {
    DEFAULT,
    SUCCESS,
    ERROR
}
