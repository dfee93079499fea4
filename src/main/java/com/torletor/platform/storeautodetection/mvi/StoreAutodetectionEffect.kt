/*
 * Effects sent through the autodetection store. The reducer reads only Show, Hide and
 * ConfirmLoading; every other effect leaves state unchanged, so any response to Change, Dismiss,
 * Confirm, navigation or analytics comes from the middlewares.
 */
package com.torletor.platform.storeautodetection.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionSheetCloseSelection

sealed interface StoreAutodetectionEffect {
    /**
     * Carries every field the reducer copies into a fresh visible state, including the goods
     * addition left pending.
     */
    data class Show(
        val addressShort: String,
        val marketType: String,
        val storeId: Int,
        val deliveryType: DeliveryType,
        val pendingAdd: GoodsOperation.Add,
    ) : StoreAutodetectionEffect

    data object Hide : StoreAutodetectionEffect
    data object Change : StoreAutodetectionEffect
    data class Dismiss(val reason: StoreAutodetectionSheetCloseSelection) : StoreAutodetectionEffect
    data class ConfirmLoading(val isLoading: Boolean) : StoreAutodetectionEffect
    data object Confirm : StoreAutodetectionEffect

    sealed interface Navigate : StoreAutodetectionEffect {
        data object OpenStoreMap : Navigate
    }

    /**
     * Analytic itself is not an effect type, but SheetShown implements StoreAutodetectionEffect
     * directly.
     */
    interface Analytic {
        data object SheetShown : StoreAutodetectionEffect
    }
}
