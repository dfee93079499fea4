/*
 * Serializable promo block that requires title, image, discount and action date; url and discount
 * condition default to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingContentCrazyPromoBlock(
    val title: String,
    val imageUrl: String,
    val discount: String,
    val actionDate: String,
    val url: String? = null,
    val discountCondition: String? = null
)
