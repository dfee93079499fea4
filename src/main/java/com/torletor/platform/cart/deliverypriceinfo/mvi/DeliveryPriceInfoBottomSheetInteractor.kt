/*
 * Joins the sheet's state-and-effect Model contract with CoroutineScope, so implementations own a
 * coroutine scope.
 */
package com.torletor.platform.cart.deliverypriceinfo.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface DeliveryPriceInfoBottomSheetInteractor :
    Model<DeliveryPriceInfoBottomSheetState, DeliveryPriceInfoBottomSheetEffect>, CoroutineScope
