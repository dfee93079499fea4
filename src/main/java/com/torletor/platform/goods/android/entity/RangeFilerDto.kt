/*
 * Serializable FilterDto for a numeric range: the full bounds min and max, the chosen selectedMin
 * and selectedMax, and a total count.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class RangeFilerDto(
    override val key: String,
    override val name: String,
    val total: Int,
    val min: Float,
    val max: Float,
    val selectedMin: Float,
    val selectedMax: Float
) : FilterDto
