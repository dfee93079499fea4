package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.torletor.platform.available.discounts.AvailableDiscountsInfo
import com.torletor.platform.availableDiscounts.AvailableDiscountsSource
import com.torletor.platform.cart.finish.CartFinishViewState

internal class AvailableDiscountsInfoContent(
    private val viewState: CartFinishViewState,
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // forceShow is always true and source always CART here; only showOffer varies, read from
        // the view state's available discount.
        AvailableDiscountsInfo(
            showOffer = viewState.availableDiscount.isShowDiscountInfo,
            forceShow = true,
            source = AvailableDiscountsSource.CART,
        )
    }
}
