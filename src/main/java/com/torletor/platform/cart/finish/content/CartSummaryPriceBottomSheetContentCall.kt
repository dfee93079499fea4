/*
 * Stores the three arguments of CartSummaryPriceBottomSheetContent, and Content, callable only
 * inside a composition, forwards them in constructor order.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.finish.BottomSheetFinishViewState

public class CartSummaryPriceBottomSheetContentCall(
    private val onClick: () -> Unit,
    private val price: BottomSheetFinishViewState.Body.SummaryPrice.DeliveryPrice,
    private val onDetailsClick: () -> Unit,
) {
    @Composable
    public fun Content(): Unit = CartSummaryPriceBottomSheetContent(onClick, price, onDetailsClick)
}
