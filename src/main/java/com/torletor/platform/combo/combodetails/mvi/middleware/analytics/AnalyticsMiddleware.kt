/*
 * Turns combo-details analytics effects into ComboAnalytics calls and emits nothing back into the
 * effect stream. Only ComboDetailsEffect.Analytics instances pass the filter. Each matched variant
 * reports its own combo id, name and goods ids, plus fields taken from the screen arguments. The
 * returned flow yields no effects, so this middleware acts only as a side-effect sink.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware.analytics

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.combo.ComboAnalytics
import com.torletor.platform.combo.combodetails.ComboDetailsArguments
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Works as a middleware function over the effect and state flows. Its args supply the screen-level
 * source and widget context for the events.
 */
internal class AnalyticsMiddleware(
    private val analytics: ComboAnalytics,
    private val args: ComboDetailsArguments
) : (Flow<ComboDetailsEffect>, Flow<ComboDetailsState>) -> Flow<ComboDetailsEffect> {
    override fun invoke(actions: Flow<ComboDetailsEffect>, state: Flow<ComboDetailsState>): Flow<ComboDetailsEffect> {
        return actions
            .filterIsInstance<ComboDetailsEffect.Analytics>()
            .flatMapLatest { action ->
                when (action) {
                    is ComboDetailsEffect.Analytics.ComboDetailViewed -> {
                        // The viewed and out-of-stock events have the same shape, and both take
                        // their source from the screen arguments.
                        analytics.viewComboDetail(
                            source = args.source,
                            comboId = action.comboId,
                            comboName = action.comboName,
                            itemIds = action.goodsIds
                        )
                    }
                    is ComboDetailsEffect.Analytics.ComboDetailOutOfStock -> {
                        analytics.comboDetailOutOfStock(
                            source = args.source,
                            comboId = action.comboId,
                            comboName = action.comboName,
                            itemIds = action.goodsIds
                        )
                    }
                    is ComboDetailsEffect.Analytics.ComboAddedToCart -> {
                        // Add-to-cart reports a fixed COMBO_DETAIL source instead of args.source.
                        // It sends the widget id and name as the carousel and listCount as the
                        // quantity.
                        analytics.comboAddToCart(
                            source = AddRemoveSource.COMBO_DETAIL,
                            carouselId = args.widgetId,
                            carouselName = args.widgetName,
                            comboId = action.comboId,
                            comboName = action.comboName,
                            itemIds = action.goodsIds,
                            quantity = action.listCount,
                            comboPrice = action.costRegular,
                            comboFinalPrice = action.costSpecial,
                            comboDiscount = action.discount
                        )
                    }
                }
                // Analytics events only report; nothing is emitted downstream.
                emptyFlow<ComboDetailsEffect>()
            }
    }
}
