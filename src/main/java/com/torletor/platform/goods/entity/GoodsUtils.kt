/*
 * Top-level helpers that read a Goods object to derive cart quantities, prices and analytics text,
 * exposed to Java under the class name GoodsKt. Several of them work on quantityDiscountPromo:
 * calculateAddToCartCount and itemPrice take the entry flagged isSelected through selectedQDP,
 * while getIndex matches a quantity against each entry's start-to-end range.
 */
@file:JvmName("GoodsKt")

package com.torletor.platform.goods.entity

import java.math.BigDecimal
import kotlin.math.ceil
import kotlin.math.min

fun calculateAddToCartCount(goods: Goods): Int {
    val minQuantity = selectedQDP(goods.quantityDiscountPromo)?.quantityStart ?: 1
    val minSaleQuantity = goods.saleLimit?.minSaleQuantity ?: 1
    val foldQuantity = goods.saleLimit?.foldQuantity ?: 1
    // Example: tier start 5, minimum sale 2, fold 2 gives 2 + ceil(3 / 2) = 4, then capped by
    // inDepoCount.
    val addToCartCount: Int =
        minSaleQuantity + ceil((minQuantity - 1F * minSaleQuantity) / (1F * foldQuantity)).toInt()
    return min(goods.inDepoCount, addToCartCount)
}

internal val goodsPropertiesFilteredIds =
    setOf(
        "234", "232", "242", "722"
    )

internal val goodsPropertiesFilteredAlias =
    setOf(
        "nutritionalValue", "ingredients", "description", "certificates"
    )

fun getIndex(goods: Goods, quantity: Int): Int {
    val qdp = goods.quantityDiscountPromo
    // Quantity 0 maps to index 0 when the first tier starts at 1.
    if (qdp.firstOrNull()?.quantityStart == 1 && quantity == 0) return 0

    // Scans backward, so the highest-index tier whose inclusive range holds quantity wins; after
    // previous(), nextIndex() is that entry's index. Example: tiers 1..4 and 5..9 with quantity 6
    // give 1; no match gives -1.
    return qdp.listIterator(qdp.size).run {
        while (hasPrevious()) {
            val qdp = previous()
            if (quantity.toBigDecimal() in
                qdp.quantityStart.toBigDecimal()..qdp.quantityEnd.toBigDecimal()
            ) return nextIndex()
        }
        -1
    }
}

fun selectedIndexQDP(list: List<Goods.QuantityDiscountPromo>): Int {
    list.forEachIndexed { index, qdp -> if (qdp.isSelected) return index }
    return -1
}

fun selectedQDP(list: List<Goods.QuantityDiscountPromo>): Goods.QuantityDiscountPromo? {
    return list.firstOrNull { it.isSelected }
}

fun itemPrice(goods: Goods): BigDecimal? {
    return selectedQDP(goods.quantityDiscountPromo)?.cost ?: goods.prices.cost
}

fun itemFullPrice(prices: Goods.Prices): BigDecimal? {
    // compareTo ignores scale, so 10.0 and 10.00 count as equal and yield null.
    prices.costRegular?.takeIf {
        prices.cost.compareTo(it) != 0
    }?.run { return this }
    return null
}

fun itemPriceHyper(goods: Goods): String {
    return goods.quantityDiscountPromo.joinToString(",") {
        it.cost.toString()
    }
}

fun featuresAnalytics(
    goods: Goods, isPinned: Boolean? = null, isHyper: Boolean = true
): String {
    // Null isPromo and isPurchased print false; quantity discount keys appear only when isHyper is
    // true.
    return "'is_blocked_for_sale': '${goods.isBlockedForSale}', 'is_favorite': '${goods.inFavorites}', " +
            "'is_only_pickup': '${goods.isOnlyPickup}', 'is_promo': '${goods.isPromo ?: false}', " +
            "'is_pinned': '${isPinned ?: goods.isPinned}', 'is_purchased': '${goods.isPurchased ?: false}', " +
            "'is_personal_price': '${goods.isPersonalPrice}', 'has_video': '${goods.videos.isNotEmpty()}'" +
            if (isHyper) {
                ", 'is_quantity_discount': '${goods.isQuantityDiscount}'" +
                        if (goods.isQuantityDiscount) {
                            ", 'is_quantity_discount_shown': '${goods.quantityDiscountPromo.isNotEmpty()}'"
                        } else {
                            ""
                        }
            } else {
                ""
            }
}

fun isOutOfStock(goods: Goods) = goods.errorCode == "M"

fun isBoughtEarlier(goods: Goods) = goods.isPurchased == true
