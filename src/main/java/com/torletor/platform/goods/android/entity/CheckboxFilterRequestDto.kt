/*
 * Request entry sending a checkbox filter's boolean value, identified by key and type.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class CheckboxFilterRequestDto(
    override val key: String,
    override val type: String,
    val value: Boolean,
) : FiltersRequestDto()
