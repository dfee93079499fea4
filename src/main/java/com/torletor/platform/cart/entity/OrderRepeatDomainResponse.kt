/*
 * Carries the result of repeating an order: carts and their items, an optional total cost, several
 * goods lists and the ids of goods with quantity discounts. The hand-written hashCode and toString
 * both keep a slot for a cart lookup that is always null.
 */
package com.torletor.platform.cart.entity

import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal

data class OrderRepeatDomainResponse(val cartList: List<Cart>, val cartItemList: List<CartItem>, val totalCost: BigDecimal?, val goodsForgottenList: List<Goods>?, val goodsItemList: ArrayList<Goods>, val goodsRecommendationList: List<Goods>?, val goodsCarouselList: List<Goods>?, val quantityDiscountGoodsIds: LinkedHashSet<String>) {

    // The cart lookup is never kept, so it always counts as null here
    override fun hashCode(): Int {
        var result = cartList.hashCode()
        result = 31 * result + cartItemList.hashCode()
        result = 31 * result + (totalCost?.hashCode() ?: 0)
        // This step stands for the null lookup and adds zero after the shift. So if the first
        // three fields fold to h, the running value here is just 31 * h.
        result = 31 * result
        result = 31 * result + (goodsForgottenList?.hashCode() ?: 0)
        result = 31 * result + goodsItemList.hashCode()
        result = 31 * result + (goodsRecommendationList?.hashCode() ?: 0)
        result = 31 * result + (goodsCarouselList?.hashCode() ?: 0)
        result = 31 * result + quantityDiscountGoodsIds.hashCode()
        return result
    }

    override fun toString(): String =
        "OrderRepeatDomainResponse(cartList=" + cartList + ", cartItemList=" + cartItemList +
            ", totalCost=" + totalCost + ", cartLookup=null, goodsForgottenList=" + goodsForgottenList +
            ", goodsItemList=" + goodsItemList + ", goodsRecommendationList=" + goodsRecommendationList +
            ", goodsCarouselList=" + goodsCarouselList + ", quantityDiscountGoodsIds=" + quantityDiscountGoodsIds + ")"
}
