/*
 * Bundles per-goods values for a custom quantity choice: sale limits, weight data, price and the
 * source of the request with optional search and category context.
 */
package com.torletor.platform.goods.entity.customqty

import java.math.BigDecimal

data class CustomQtyParams(
    val goodsId: String,
    val isWeight: Boolean,
    val minSaleQuantity: Int,
    val maxSaleQuantity: Int,
    val foldQuantity: Int,
    val weightNet: BigDecimal,
    val countAdded: Int,
    val name: String,
    val cost: BigDecimal,
    val costRegular: BigDecimal?,
    val source: CustomQtySource,
    val searchRequest: String?,
    val categoryId: String?,
    val subcategoryId: String?,
)
