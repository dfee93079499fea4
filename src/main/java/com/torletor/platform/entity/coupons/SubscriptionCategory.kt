/*
 * Holds a subscription category's title and image as an immutable value.
 */
package com.torletor.platform.entity.coupons

data class SubscriptionCategory(
    val title: String,
    val image: String,
)
