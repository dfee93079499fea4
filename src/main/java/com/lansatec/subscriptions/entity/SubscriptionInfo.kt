/*
 * Immutable value holder for subscription content: optional banner, header, text, items, optional
 * cashback and discount notes, availability flag.
 */
package com.lansatec.subscriptions.entity

import com.torletor.platform.entity.coupons.AboutSubscriptionItem

data class SubscriptionInfo(
    val bannerImage: String?,
    val header: String,
    val text: String,
    val list: List<AboutSubscriptionItem>,
    val extraInfoCashback: String?,
    val extraInfoDiscount: String?,
    val isAvailable: Boolean
)
