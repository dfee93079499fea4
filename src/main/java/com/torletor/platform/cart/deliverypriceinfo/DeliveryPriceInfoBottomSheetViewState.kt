/*
 * Holds everything the sheet draws: the title, one state per price level, and the non-click area,
 * picker and weight limit blocks.
 */
package com.torletor.platform.cart.deliverypriceinfo

data class DeliveryPriceInfoBottomSheetViewState(
    val title: String,
    val levels: List<DeliveryPriceLevelViewState>,
    val nonClickAreaViewState: NonClickAreaViewState,
    val pickerInfoViewState: PickerInfoViewState,
    val weightLimitInfoViewState: WeightLimitInfoViewState,
)
