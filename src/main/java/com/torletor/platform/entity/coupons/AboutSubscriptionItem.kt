/*
 * Holds one item's image string, title and subtitle as plain text.
 */
package com.torletor.platform.entity.coupons

data class AboutSubscriptionItem(
    val image: String,
    val title: String,
    val subtitle: String
)
