/*
 * Models a FAQ section with per-device visibility flags, nested items, and an optional title and
 * link.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Properties that default to null may be left out of the input, while the rest are required.
 */
@Serializable
data class LandingFaqBlock (
    val id: String,
    val isForDesktop: Boolean,
    val isForMobile: Boolean,
    val blocks: List<LandingFaqBlockItem>,
    val title: String? = null,
    val link: String? = null,
    val linkText: String? = null,
)
