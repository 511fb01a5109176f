/*
 * Three-valued status of a subscription: subscribed, not subscribed or cancelled.
 */
package com.dorsaza.tanuki.core.model

enum class SubscriptionState {
    SUBSCRIBED,
    NOT_SUBSCRIBED,
    CANCELLED,
}
