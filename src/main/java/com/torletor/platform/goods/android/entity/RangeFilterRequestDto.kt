/*
 * Serializable filter request that carries a key, a type and float min and max bounds, usable
 * wherever a FiltersRequestDto is expected.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class RangeFilterRequestDto(
    override val key: String,
    override val type: String,
    val min: Float,
    val max: Float,
) : FiltersRequestDto()
