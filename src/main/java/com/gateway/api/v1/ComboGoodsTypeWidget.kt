/*
 * Serializable combo widget with no defaults, so decoding needs every field present.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ComboGoodsTypeWidget(
    val relationId: Long,
    val name: String,
    val comboId: Long,
    val comboGoods: List<Long>
)
