/*
 * Lists four named update states; no data or behaviour is attached.
 */
package com.dorsaza.tanuki.core.model

enum class UpdateStatus {
    DEFAULT,
    EMPTY,
    RECOMMENDED,
    REQUIRED,
}
