/*
 * Serializable sort setting: type is required, while order may be omitted and defaults to null.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class SortDto(
    val type: String,
    val order: String? = null
)
