/*
 * Declares the stamp-related effects of the personal promo details screen as a sealed set, so a
 * `when` over them can be exhaustive.
 */
package com.lansatec.personalpromo.details.mvi.effects

import com.torletor.platform.cart.GoodsOperationUtils

sealed interface StampsEffect : PersonalPromoDetailsEffect {
    data class ShowAddWithStampsDialog(val goodsId: String) : StampsEffect
    data class StartGoodsOperationWithStampsCheck(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : StampsEffect

    /**
     * This variant has no fields, so every instance is equal and it carries no goods id or
     * operation.
     */
    data object StartGoodsOperationStampsError : StampsEffect
    data class SelectStamps(val index: Int) : StampsEffect
    data class StampsSelected(val index: Int, val canAddToCart: Boolean) : StampsEffect
}
