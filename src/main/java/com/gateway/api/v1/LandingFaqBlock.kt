/*
 * Serializable record of an id, desktop and mobile flags, nested items, and an optional title and
 * link.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Title, link and linkText default to null, so serialized input may omit them; the other fields
 * are required.
 */
@Serializable
data class LandingFaqBlock(
    val id: String,
    val isForDesktop: Boolean,
    val isForMobile: Boolean,
    val blocks: List<LandingFaqBlockItem>,
    val title: String? = null,
    val link: String? = null,
    val linkText: String? = null,
)
