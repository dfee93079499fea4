/*
 * Defines a sealed set of navigation effects, each also a PersonalPromoDetailsEffect, so a when
 * over NavigationEffect can cover every case without an else branch. Effects that need input carry
 * it as data class fields, and those that need none are data objects.
 */
package com.lansatec.personalpromo.details.mvi.effects

import com.lansatec.personalpromo.details.mvi.UnavailablePromoType
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

sealed interface NavigationEffect : PersonalPromoDetailsEffect {

    /**
     * Data class equality compares all four fields, so two effects for the same promo are equal.
     */
    data class OpenPersonalPromoDetails(
        val promoId: String,
        val promoTitle: String,
        val promoIndex: Int,
        val offerType: PersonalPromotion.OfferType
    ) : NavigationEffect

    /**
     * A single shared instance, since this effect carries no arguments.
     */
    data object OpenPersonalPromoList : NavigationEffect

    data class ToChangeMission(
        val unavailableType: UnavailablePromoType
    ) : NavigationEffect

    /**
     * Has the same fields as OnlyPickupSheet but is a separate type, so a when can tell the two
     * apart.
     */
    data class OnlyDeliverySheet(val goodsId: String, val stock: Long) : NavigationEffect

    data class OnlyPickupSheet(val goodsId: String, val stock: Long) : NavigationEffect

    data class BlockingForSaleSheet(val goodsId: String) : NavigationEffect

    data class FakeDoorPressed(val goodsId: String) : NavigationEffect

    data class AdultRequest(val operation: OperationBeforeAdultCheck) : NavigationEffect

    data object OpenFullscreenBarcode : NavigationEffect

    /**
     * goodsIdForRelated names the item whose related goods are requested, and title is passed
     * along with it.
     */
    data class OpenRelatedGoods(
        val title: String,
        val goodsIdForRelated: String
    ) : NavigationEffect

    data class OpenUrl(val url: String) : NavigationEffect

    data class ToCustomQtyBottomSheet(
        val params: CustomQtyParams
    ) : NavigationEffect

    data object Back : NavigationEffect

    data object Auth : NavigationEffect

    data object ChangeMarket : NavigationEffect

    data class ToGoodsDetails(val goodsId: String) : NavigationEffect
}
