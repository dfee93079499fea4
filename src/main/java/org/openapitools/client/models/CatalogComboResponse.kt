/*
 * Serializable combo holding its catalog items, regular and discounted integer costs, and the
 * discount as text.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogComboResponse (

    val comboId: Long,

    val comboGoods: List<CatalogItem>,

    val comboCostRegular: Int,

    val comboCost: Int,

    val comboDiscount: String

)
