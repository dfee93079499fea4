/*
 * Draws one checkout cell whose icon, title and subtitle all switch on viewState.isPickup. Its
 * trailing chevron sends CheckoutEffect.Navigation.Address through onEffect, so the actual
 * navigation is left to whoever handles that callback. Test tags on the whole cell and on the
 * subtitle let UI tests locate the button and the displayed address.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * Address cell for both modes: pickup shows the store title, delivery shows the address, and the
 * chevron opens the user's addresses.
 */
@Composable
fun AddressSection(viewState: CheckoutViewStateNew, onEffect: (CheckoutEffect) -> Unit) {
    // The flag is read once, so the icon, title and subtitle below all branch on the same value
    // during this composition.
    val isPickup = viewState.isPickup

    // In delivery mode a null address falls back to an empty subtitle, while the pickup store
    // title is used as is. The click lambda is remembered with onEffect as its key, so a new
    // lambda is created only when the callback instance changes.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = if (isPickup) {
                // The pickup icon gets Color.Unspecified as its tint, whereas the delivery map
                // icon uses the theme's mainPrimary colour.
                CellBodyStart.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_address_pickup_24),
                    tint = { Color.Unspecified },
                )
            } else {
                CellBodyStart.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_map_24),
                    tint = { LocalAppColors.current.mainPrimary },
                )
            },
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(
                    if (isPickup) R.string.lp_cart_address_pickup_title
                    else R.string.lp_cart_address_title,
                ),
                subtitle = if (isPickup) viewState.pickupStore.title
                else viewState.deliveryAddress.address ?: "",
                testTagSubtitle = "DeliveryAddressValue",
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = remember(onEffect) {
                    { onEffect(CheckoutEffect.Navigation.Address) }
                },
                tint = { LocalAppColors.current.mainPrimary },
            ),
            enabled = true,
        ),
        modifier = Modifier.testTag("DeliveryAddressButton"),
    )
}
