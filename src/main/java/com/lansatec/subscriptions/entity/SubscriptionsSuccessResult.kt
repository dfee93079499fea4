/*
 * Data class carrying one success flag, compared by value.
 */
package com.lansatec.subscriptions.entity

data class SubscriptionsSuccessResult(
    val success: Boolean
)
