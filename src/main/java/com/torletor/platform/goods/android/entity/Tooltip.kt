/*
 * Serializable wrapper holding one required tooltip description string.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class Tooltip(
    val description: String
)
