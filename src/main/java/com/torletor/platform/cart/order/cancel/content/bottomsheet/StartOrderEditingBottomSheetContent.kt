/*
 * Fills a bottom sheet that asks the user to confirm starting order editing, with yes and no
 * buttons. Both buttons send OrderCancelEffect values through the single inProgress callback. Only
 * the yes button asks for a delivery-type change, and both ask for the sheet to close.
 */
package com.torletor.platform.cart.order.cancel.content.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun StartOrderEditingBottomSheetContent(
    inProgress: (OrderCancelEffect) -> Unit,
) {
    val dimens = LocalAppDimens.current

    Texts.BodyMedium(
        modifier = Modifier
            .testTag(tag = "Description")
            .padding(horizontal = dimens.largeSpacing)
            .padding(bottom = dimens.spaceBetween),
        text = stringResource(id = R.string.lp_cart_order_cancel_start_order_editing_prompt)
    )

    Buttons.PrimaryButton(
        modifier = Modifier
            .testTag(tag = "AcceptButton")
            .padding(horizontal = dimens.largeSpacing)
            .padding(top = dimens.largeSpacing),
        onClick = remember(inProgress) {
            {
                // Two effects go out in sequence. ChangeDeliveryType is sent first and the hide
                // state second, so the caller sees the change request before the request to close
                // the sheet.
                inProgress(OrderCancelEffect.ChangeDeliveryType)
                inProgress(OrderCancelEffect.BottomSheet.State(isShow = false))
            }
        },
        text = stringResource(id = R.string.lp_core_cart_android_yes)
    )

    // The dismiss button only emits the hide state. It sends no ChangeDeliveryType, so declining
    // closes the sheet and requests nothing else.
    Buttons.SecondaryButton(
        modifier = Modifier
            .testTag(tag = "DismissButton")
            .padding(
                horizontal = dimens.largeSpacing,
                vertical = 12.dp
            ),
        onClick = remember(inProgress) { { inProgress(OrderCancelEffect.BottomSheet.State(isShow = false)) } },
        text = stringResource(id = R.string.lp_core_cart_android_no)
    )
}
