/*
 * Plain enum of three constants, DEFAULT, EMPTY and FILLED, with no fields or methods.
 */
package com.dorsaza.tanuki.core.model

enum class UserAddressesLoadStatus {
    DEFAULT,

    EMPTY,

    FILLED
}
