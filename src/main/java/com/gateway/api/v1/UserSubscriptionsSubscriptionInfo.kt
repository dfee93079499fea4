/*
 * Holds subscription display data, including header, cashback and discount strings, nested list
 * items, banner image, text and an availability flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input with missing keys
 * instead of rejecting it.
 */
@Serializable
data class UserSubscriptionsSubscriptionInfo (

    val header: kotlin.String? = null,

    val extraInfoCashback: kotlin.String? = null,

    val extraInfoDiscount: kotlin.String? = null,

    val list: kotlin.collections.List<UserSubscriptionsSubscriptionInfoListInner>? = null,

    val bannerImage: kotlin.String? = null,

    val text: kotlin.String? = null,

    val isAvailable: kotlin.Boolean? = null

)
