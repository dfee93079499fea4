/*
 * Serializable multi-checkbox filter implementing FilterDto, holding its key, name and the list of
 * value entries.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class MultiCheckboxFilterDto(
    override val key: String,
    override val name: String,
    val values: List<MultiCheckboxValueDto>,
) : FilterDto
