/*
 * Holds one promo block's link, labels, auto-scroll flag and device targeting as serializable
 * data.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Decoding fails without every field except title, which defaults to null.
 */
@Serializable
data class LandingCrazyPromoBlock(
    val id: String,
    val externalLink: String,
    val externalLinkName: String,
    val externalLinkNameMobile: String,
    val autoScroll: Boolean,
    val isForDesktop: Boolean,
    val isForMobile: Boolean,
    val title: String? = null,
)
