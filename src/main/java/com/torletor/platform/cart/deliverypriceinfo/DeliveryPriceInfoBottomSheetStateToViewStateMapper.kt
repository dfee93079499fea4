/*
 * Holds the context, price formatter, address service and toggles that text builders such as
 * DeliveryPriceFormattedText read.
 */
package com.torletor.platform.cart.deliverypriceinfo

import android.content.Context
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import java.math.BigDecimal

class DeliveryPriceInfoBottomSheetStateToViewStateMapper(
    val context: Context,
    val pricesStateMapper: PricesStateMapper,
    val addressesService: AddressesService,
    val togglesRepository: TogglesRepository,
) {
}

/**
 * Built from a double, so it holds that double's exact binary value near 0.001; it is the range
 * prefix's lower bound.
 */
val MINIMUM_COST_VALUE = BigDecimal(0.001)
