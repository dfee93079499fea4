/*
 * Picks the delivery type used when a store is confirmed on the map. With the shop-v2 experiment
 * off, only the pickup flag decides. With it on, any of several cases forces shop, and pickup is
 * returned only when none of them holds.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.fromValue
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource

private const val START_PAGE_KEY = "StartPageFragment"

@Suppress("LongParameterList")
internal fun resolveConfirmStoreDeliveryType(
    source: SelectOnMapShownSource,
    storePickupEnable: Boolean,
    currentDeliveryType: DeliveryType?,
    utmDeliveryMode: String?,
    expModeShopV2Enabled: Boolean,
): DeliveryType {
    if (!expModeShopV2Enabled) return if (storePickupEnable) DeliveryType.pickup else DeliveryType.shop

    // Parsing runs only for an action-preview source with a non-blank mode. For example, a mode
    // whose parsed type reports isShop yields shop even while pickup is enabled.
    val fromUtmRole = source == SelectOnMapShownSource.ACTION_PREVIEW &&
        !utmDeliveryMode.isNullOrBlank() &&
        DeliveryType.fromValue(utmDeliveryMode).isShop

    // Cases are checked top to bottom and every one but the last returns shop, so pickup needs all
    // earlier checks to fail.
    return when {
        source == SelectOnMapShownSource.START_PAGE_SHOP -> DeliveryType.shop
        source == SelectOnMapShownSource.START_PAGE_CATALOG -> DeliveryType.shop
        currentDeliveryType == DeliveryType.shop -> DeliveryType.shop
        fromUtmRole -> DeliveryType.shop
        !storePickupEnable -> DeliveryType.shop
        else -> DeliveryType.pickup
    }
}
