/*
 * Serializable combo entry holding its catalog items, regular and actual integer costs, and
 * discount text.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogComboResponse (
    val comboId: Long,
    val comboGoods: List<CatalogItem>,
    val comboCostRegular: Int,
    val comboCost: Int,
    val comboDiscount: String,
)
