/*
 * Defines every navigation request the full-screen coupons screen can emit as a
 * FullScreenCouponsEffect. Each case carries only the ids, stock, URL or params its destination
 * needs. Most cases are data classes or data objects, so they compare by value. OpenDeeplink is a
 * plain class with its own equality rules.
 */
package com.torletor.platform.coupons.fullscreencoupons.effects

import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

sealed interface NavigationEffect : FullScreenCouponsEffect {
    data object Back : NavigationEffect
    data class FakeDoorPressed(val goodsId: String) : NavigationEffect
    data class BlockingForSaleSheet(val goodsId: String) : NavigationEffect
    /**
     * The delivery-only and pickup-only sheets both receive the stock count along with the goods
     * id.
     */
    data class OnlyDeliverySheet(val goodsId: String, val stock: Long) : NavigationEffect
    data class OnlyPickupSheet(val goodsId: String, val stock: Long) : NavigationEffect
    data class AdultRequest(val operation: OperationBeforeAdultCheck) : NavigationEffect
    data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : NavigationEffect
    data class WebScreen(val url: String) : NavigationEffect
    data class OpenUrl(val url: String) : NavigationEffect
    /**
     * Equality and hashCode look only at url. OpenDeeplink("x") equals OpenDeeplink("x", true),
     * even though toString still prints both fields.
     */
    class OpenDeeplink(val url: String, val useExternalBrowser: Boolean = false) : NavigationEffect {
        override fun equals(other: Any?): Boolean = when (other) {
            is OpenDeeplink -> url == other.url
            else -> super.equals(other)
        }

        override fun hashCode(): Int = url.hashCode()

        override fun toString(): String = "OpenDeeplink(url=$url, useExternalBrowser=$useExternalBrowser)"
    }

    data class ToGoodsDetails(val goodsId: String) : NavigationEffect
    data class OpenRelatedGoods(val title: String, val goodsIdForRelated: String) : NavigationEffect
    data object FullscreenBarcode : NavigationEffect
    data object ShowDeleteCouponSnackbar : NavigationEffect
    data object CouponTransfer : NavigationEffect
}
