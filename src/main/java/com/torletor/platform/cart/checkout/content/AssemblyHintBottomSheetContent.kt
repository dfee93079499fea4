/*
 * Renders the assembly hint bottom sheet body, showing the AssemblyInfo detail text and then a
 * primary button whose click sends a bottom-sheet state effect through onEffect.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun AssemblyHintContent(
    info: CheckoutViewStateOld.BottomSheetViewState.Body.AssemblyInfo,
    onEffect: (CheckoutEffect) -> Unit
) {
    // Scoping to the current app dimens lets largeSpacing be read directly for the padding and
    // both spacers.
    with(LocalAppDimens.current) {
        Column(modifier = Modifier.padding(horizontal = largeSpacing)) {
            Texts.BodyMedium(info.detailInfo)
            Spacer(modifier = Modifier.height(largeSpacing))
            Buttons.PrimaryButton(
                text = stringResource(R.string.lp_cart_it_is_clear),
                onClick = { onEffect(CheckoutEffect.BottomSheet.State(false)) }
            )
            // The trailing spacer leaves largeSpacing below the button.
            Spacer(modifier = Modifier.height(largeSpacing))
        }
    }
}
