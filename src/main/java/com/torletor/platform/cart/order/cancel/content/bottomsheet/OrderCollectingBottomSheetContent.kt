/*
 * Fills a bottom sheet that says order collection has already started, choosing pickup or delivery
 * wording from isPickUp. It offers one OK button, which reports a BottomSheet.State with isShow =
 * false through inProgress so the caller can hide the sheet.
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
fun OrderCollectingBottomSheetContent(
    isPickUp: Boolean,
    inProgress: (OrderCancelEffect.BottomSheet.State) -> Unit
) {
    val dimens = LocalAppDimens.current

    Texts.BodyMedium(
        modifier = Modifier
            .testTag(tag = "Description")
            .padding(horizontal = dimens.largeSpacing)
            .padding(bottom = dimens.spaceBetween),
        text = if (isPickUp) {
            stringResource(id = R.string.lp_cart_order_cancel_collect_started_prompt_pickup)
        } else {
            stringResource(id = R.string.lp_cart_order_cancel_collect_started_prompt_delivery)
        }
    )

    // The click lambda is remembered with inProgress as its key, so a new lambda is built only
    // when the caller passes a different callback.
    Buttons.PrimaryButton(
        modifier = Modifier
            .testTag(tag = "Button")
            .padding(horizontal = dimens.largeSpacing)
            .padding(
                top = dimens.largeSpacing,
                bottom = 12.dp
            ),
        onClick = remember(inProgress) { { inProgress(OrderCancelEffect.BottomSheet.State(isShow = false)) } },
        text = stringResource(id = R.string.lp_cart_finish_title_btn_ok)
    )
}
