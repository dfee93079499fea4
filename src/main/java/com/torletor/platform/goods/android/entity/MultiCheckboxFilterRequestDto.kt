/*
 * Serializable FiltersRequestDto subclass for a multi-checkbox filter, carrying its key, type and
 * a list of integer value ids.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class MultiCheckboxFilterRequestDto(
    override val key: String,
    override val type: String,
    val valueIds: List<Int>
) : FiltersRequestDto()
