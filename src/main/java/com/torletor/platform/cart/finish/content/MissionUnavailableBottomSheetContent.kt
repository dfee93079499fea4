/*
 * Renders the body of a bottom sheet that shows the unavailable state's description text followed
 * by two full-width buttons. Both buttons send their outcomes through the processEffect callback
 * and close the sheet with dismiss. The primary button only reports a skip analytics event before
 * closing. The secondary button reports a change analytics event, closes the sheet, and then
 * requests navigation to the checkout address screen with a tab chosen from the state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun MissionUnavailableBottomSheetContent(
    unavailable: BottomSheetFinishViewState.Body.MissionUnavailable,
    dismiss: () -> Unit,
    processEffect: (CartFinishEffect) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalAppDimens.current.smallSpacing))

        Texts.BodyMedium(
            text = unavailable.description
        )

        Spacer(modifier = Modifier.height(24.dp))

        val modifier = Modifier.fillMaxWidth()
        val text = stringResource(R.string.lp_cart_it_is_clear)
        // The analytics effect is sent before dismiss, so the press is recorded before the sheet
        // closes.
        Buttons.PrimaryButton(
            modifier = modifier,
            text = text,
            onClick = {
                processEffect(CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailableSkipPressed)
                dismiss()
            }
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

        val changeButtonText = unavailable.changeButtonText
        Buttons.SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LocalAppDimens.current.largeSpacing),
            text = changeButtonText,
            onClick = {
                val tab = if (unavailable.isPickup) MyAddressesPreselectedTab.PICKUP else MyAddressesPreselectedTab.DELIVERY
                processEffect(CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailableChangePressed)
                dismiss()
                processEffect(CartFinishEffect.Navigation.OpenCheckoutAddress(tab))
            }
        )
    }
}
