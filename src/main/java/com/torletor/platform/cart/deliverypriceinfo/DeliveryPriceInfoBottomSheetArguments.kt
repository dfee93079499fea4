/*
 * Carries the sheet's DeliveryPriceInfoSource from the fragment into
 * DeliveryPriceInfoBottomSheetViewModelFactory.
 */
package com.torletor.platform.cart.deliverypriceinfo

import com.torletor.platform.cart.analytics.DeliveryPriceInfoSource

data class DeliveryPriceInfoBottomSheetArguments(
    val source: DeliveryPriceInfoSource
)
