/*
 * Enumerates three splash states: DEFAULT, REOPEN_APP and START_MAIN.
 */
package com.dorsaza.tanuki.core.model

enum class SplashStatus {
    DEFAULT,
    REOPEN_APP,
    START_MAIN
}
