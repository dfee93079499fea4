/*
 * Variant B of the delivery content shows only the «About order» card, with the support cell and
 * e-mail card, through AboutOrderCardRedesign.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState

@Composable
fun DeliveryTestBContentRedesign(
    state: OrderStatusRedesignViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    onAboutOrderClick: () -> Unit,
    onSupportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // aboutOrder is passed explicitly with the same value as its default. The modifier ends up
    // inside the card's outer padding.
    AboutOrderCardRedesign(
        onAboutOrderClick = onAboutOrderClick,
        onEffect = onEffect,
        onSupportClick = onSupportClick,
        state = state,
        modifier = modifier,
        aboutOrder = state.aboutOrder,
    )
}
