/*
 * Serializable record pairing an id with display text and a color string.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyCategoryLabelExp(
    val id: String,
    val text: String,
    val color: String
)
