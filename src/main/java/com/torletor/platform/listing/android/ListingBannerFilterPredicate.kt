/*
 * Decides whether a catalog banner may show in the listing by applying three checks in turn:
 * category, the current cart's delivery type, then the cart's store. A banner that fails any check
 * is rejected at once. The cart is read from the cache again on each call.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.cart.CartCache
import com.torletor.platform.toggle.values.CatalogBanner

internal class ListingBannerFilterPredicate(
    private val showAll: Boolean,
    private val categoryId: String?,
    private val cartCache: CartCache
) : (CatalogBanner) -> Boolean {
    override fun invoke(banner: CatalogBanner): Boolean {
        // With showAll false, a null categoryId rejects every banner.
        val inCurrentCategory = showAll || categoryId?.let(banner.categoryId::contains) == true
        if (!inCurrentCategory) return false
        // The alias is parsed to Int and printed back, so "012" becomes "12". A non-numeric alias
        // throws NumberFormatException, and no cart gives an empty id.
        val storeId = cartCache.getCart()?.deliveryStoreAlias?.let { it.toInt().toString() } ?: ""
        val deliveryType = cartCache.getCart()?.deliveryType ?: ""
        val bannerDeliveryType = banner.deliveryType
        // Pickup carts also see banners meant for in-shop delivery; "all" banners match any cart
        val deliveryMatches = deliveryType == bannerDeliveryType ||
            deliveryType == "pickup" && bannerDeliveryType == "shop" ||
            bannerDeliveryType == "all"
        // Example: for store "12", a showInStore containing "0" and a doNotShowInStore containing
        // "12", the result is false. With a null exclusion list, the result is true.
        return when {
            !deliveryMatches -> false
            // "0" in showInStore means every store except the excluded ones
            !banner.showInStore.contains("0") -> banner.showInStore.contains(storeId)
            else -> banner.doNotShowInStore?.contains(storeId) != true
        }
    }
}
