/*
 * Renders a bottom-sheet body: a prompt text and two buttons that report the user's choice only
 * through onEffect. The primary button emits ChangeDeliveryType and the secondary button emits
 * Cancel.AlertShown(true). The body holds no state, and the caller decides what each effect does.
 */
package com.torletor.platform.cart.order.cancel.content.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun ForgotToAddBottomSheetContent(
    onEffect: (OrderCancelEffect) -> Unit,
) {
    // Three chained padding calls set separate horizontal, top and bottom insets from the
    // LocalAppDimens values.
    Texts.BodyMedium(
        text = stringResource(R.string.lp_cart_forgot_to_add_prompt),
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.smallSpacing)
            .padding(bottom = LocalAppDimens.current.spaceBetween),
    )
    // Keying remember on onEffect keeps the same click lambda across recompositions until a
    // different onEffect is passed.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing),
        text = stringResource(R.string.lp_cart_navigate_to_editing),
        onClick = remember(onEffect) {
            { onEffect(OrderCancelEffect.ChangeDeliveryType) }
        },
    )
    // The top gap here is a fixed 12.dp, so unlike the other spacings it does not follow
    // LocalAppDimens.
    Buttons.SecondaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 12.dp, bottom = LocalAppDimens.current.mediumSpacing),
        text = stringResource(R.string.lp_cart_cancel_order),
        onClick = remember(onEffect) {
            { onEffect(OrderCancelEffect.Cancel.AlertShown(true)) }
        },
    )
}
