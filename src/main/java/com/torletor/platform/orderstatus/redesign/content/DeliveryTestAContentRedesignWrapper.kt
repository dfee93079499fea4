/*
 * Variant A of the delivery content passes every argument unchanged to OrderStatusContentRedesign,
 * which draws the full order column.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState

@Composable
fun DeliveryTestAContentRedesign(
    state: OrderStatusRedesignViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    onAboutOrderClick: () -> Unit,
    onSupportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Inside that column the modifier reaches only the about-order row, not the column itself.
    OrderStatusContentRedesign(
        state = state,
        onEffect = onEffect,
        modifier = modifier,
        onAboutOrderClick = onAboutOrderClick,
        onSupportClick = onSupportClick,
    )
}
