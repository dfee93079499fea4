/*
 * Keeps a delivery price and, inside a composition, renders it by handing it to
 * DeliveryPriceContent.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.finish.BottomSheetFinishViewState

public class DeliveryPriceContentCall(
    private val price: BottomSheetFinishViewState.Body.SummaryPrice.DeliveryPrice,
) {
    @Composable
    public fun Content(): Unit = DeliveryPriceContent(price)
}
