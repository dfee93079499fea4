/*
 * A checkbox filter from the response, carrying key, name and selected state.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class CheckboxFilterDto(
    override val key: String,
    override val name: String,
    val selected: Boolean,
) : FilterDto
