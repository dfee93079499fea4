/*
 * Opens the delivery-only sheet by sending a navigation effect with the goods id. The Long
 * argument goes into the effect's stock field.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class OnlyDeliverySheetAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (String, Long) -> Unit {
    override fun invoke(material: String, responseErrorCode: Long) = sendEffect(
        GoodsListingEffect.Navigation.OnlyDeliverySheet(
            goodsId = material,
            stock = responseErrorCode
        )
    )
}
