/*
 * Serializable override holding the skus and hide string lists and one BadgeDto; all three fields
 * are required when decoding.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class BadgesOverrideValue(
    val skus: List<String>,
    val hide: List<String>,
    val badge: BadgeDto,
)
