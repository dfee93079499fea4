/*
 * Provides two factories: a sheet-state change callback that hides support once the sheet becomes
 * hidden, and a price lookup by recommendation key.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.material.ModalBottomSheetValue
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsVisibleAnalytics
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun hideSupportOnSheetHidden(
    onEffect: (OrderStatusEffect) -> Unit,
): (ModalBottomSheetValue) -> Boolean = { sheetValue ->
        if (sheetValue == ModalBottomSheetValue.Hidden) {
            // Every state change is accepted because true is returned, and only a move to Hidden
            // also sends the support-hide effect.
            onEffect(OrderStatusEffect.Support.Hide)
        }
        true
    }

// Looks up the item price of a recommendation by its key, empty when unknown.
internal fun itemPriceLookup(
    analyticsByKey: Map<String, CartRecommendationsVisibleAnalytics>,
): (String) -> String = { key ->
        analyticsByKey[key]?.itemPrice ?: ""
    }
