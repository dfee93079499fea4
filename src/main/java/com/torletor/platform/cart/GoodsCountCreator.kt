/*
 * Builds the cart count model for a goods item from its in-cart count, sale limit, stock and
 * weight.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal
import kotlin.math.min

object GoodsCountCreator {
    fun create(goods: Goods): LocalGoods.GoodsCount {
        val inCartCount = goods.inCartCount
        val saleLimit = goods.saleLimit
        // A present sale limit takes precedence, even when it has no max quantity
        val maxCount = if (saleLimit != null) saleLimit.maxSaleQuantity else goods.maxSaleQuantity
        val minCount = goods.saleLimit?.minSaleQuantity
        // Caps the limit at the stock count; for example, a limit of 10 with 4 in stock gives 4,
        // and with no limit the stock itself is the cap.
        val maxCountInternal = maxCount?.let { min(goods.inDepoCount, it) } ?: goods.inDepoCount
        // Uses netWeight only when isWeight is true; otherwise, or when netWeight is null, the
        // weight is one.
        val netWeight = goods.netWeight.takeIf { goods.isWeight == true } ?: BigDecimal.ONE
        // The fold quantity becomes the step that increment and decrement use, and it is 1 when
        // absent.
        val foldQuantity = goods.saleLimit?.foldQuantity ?: 1

        return LocalGoods.GoodsCount(
            count = inCartCount,
            minCount = minCount,
            maxCount = maxCountInternal,
            step = foldQuantity,
            weight = netWeight
        )
    }
}
