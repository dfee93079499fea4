/*
 * Holds the nine arguments of CartSummaryPriceBottomSheetContentLegacy and renders that composable
 * with them when Content runs inside a composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.kmp.receivemethod.data.DeliveryType

public class CartSummaryPriceBottomSheetContentLegacyCall(
    private val onClick: () -> Unit,
    private val title: String,
    private val subtitle: String,
    private val total: String,
    private val delivery: String,
    private val onDetailsClick: () -> Unit,
    private val deliveryType: DeliveryType,
    private val promocode: String,
    private val discount: String,
) {
    /**
     * Arguments are passed by position, and six of them are Strings, so reordering the target's
     * String parameters would silently swap values rather than fail to compile.
     */
    @Composable
    public fun Content(): Unit = CartSummaryPriceBottomSheetContentLegacy(
  onClick, 
  title, 
  subtitle, 
  total,
  delivery, 
  onDetailsClick, 
  deliveryType, 
  promocode,
  discount)
}
