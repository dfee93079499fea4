/*
 * Data class wrapping a single content string, compared by value.
 */
package com.lansatec.subscriptions.entity

data class SubscriptionOffer(
    val content: String
)
