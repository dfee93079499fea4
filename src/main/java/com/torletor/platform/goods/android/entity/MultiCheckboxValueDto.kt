/*
 * Serializable option holding an id, display value, total count and selected flag.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class MultiCheckboxValueDto(
    val id: Int,
    val value: String,
    val total: Int,
    val selected: Boolean
)
