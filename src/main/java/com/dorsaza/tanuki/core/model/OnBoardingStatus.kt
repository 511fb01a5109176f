/*
 * Three onboarding states: default, empty and filled.
 */
package com.dorsaza.tanuki.core.model

enum class OnBoardingStatus {
    DEFAULT,

    EMPTY,

    FILLED
}
