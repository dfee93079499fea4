package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * 更新组合商品对象
 */
@Serializable
data class CatalogComboRequest(
    val comboId: Long,
    val comboGoods: List<Long>,
)
