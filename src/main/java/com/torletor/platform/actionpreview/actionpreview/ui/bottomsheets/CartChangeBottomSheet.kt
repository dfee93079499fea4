/*
 * Renders the body of a cart-change bottom sheet: a description, a switch cell, a confirm button
 * and a cancel button, emitted straight into the caller's layout. Every user action is reported
 * only by passing ActionPreviewEffect values to onEffect. The composable keeps no state of its own
 * and redraws from ChangeCartBottomSheetViewState. The switch position, the loading flag, the
 * confirm label and the effect lists sent on confirm or cancel all come from that state.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.actionpreview.actionpreview.ChangeCartBottomSheetViewState
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.receivemethod.utils.getNameByType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Texts

@Composable
internal fun CartChangeContent(
    onEffect: (effect: ActionPreviewEffect) -> Unit,
    state: ChangeCartBottomSheetViewState
) {
    Texts.BodyMedium(
        text = stringResource(id = R.string.lp_core_receive_method_bottom_sheet_cart_change_description),
        modifier = Modifier.padding(LocalAppDimens.current.largeSpacing, 12.dp)
    )

    Box(
        modifier = Modifier.padding(LocalAppDimens.current.largeSpacing, 12.dp)
    ) {
        // The switch shows state.checked, and onCheck only sends SwitchChanged with the requested
        // value, so it moves only when the state holder feeds a new checked value back.
        CellButtons.CellButton(
            parameters = CellButtonBodyParameters(
                bodyEnd = BodyEnd.Switch(
                    onCheck = { onEffect.invoke(ActionPreviewEffect.BottomSheet.CartChange.SwitchChanged(it)) },
                    checked = state.checked
                ),
                bodyCenter = BodyCenter.Title(title = stringResource(id = R.string.lp_core_receive_method_bottom_sheet_cart_change_switch_description)),
                bodyStart = BodyStart.Empty,
                enabled = true,
                shadow = true,
            )
        )
    }

    Spacer(
        modifier = Modifier.height(
            height = LocalAppDimens.current.largeSpacing,
        )
    )

    // Confirm sends effects in this order: SwitchChanged with the current state.checked, then
    // LoadingData, then each afterEffect in list order. With an empty afterEffect list only the
    // first two are sent. The label is the confirm string filled with getNameByType(marketType,
    // zoneType, buttonText), and isLoadingData puts the button in its loading look.
    Buttons.PrimaryButton(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
        ),
        text = stringResource(
            id = R.string.lp_core_receive_method_bottom_sheet_cart_change_confirm_button,
            getNameByType(state.marketType, state.zoneType, state.buttonText)
        ),
        isLoading = state.isLoadingData,
        onClick = {
            onEffect.invoke(ActionPreviewEffect.BottomSheet.CartChange.SwitchChanged(state.checked))
            onEffect.invoke(ActionPreviewEffect.BottomSheet.LoadingData())
            state.afterEffect.forEach(onEffect)
        }
    )

    Spacer(
        modifier = Modifier.height(
            height = LocalAppDimens.current.mediumSpacing,
        )
    )

    // Cancel sends only state.cancelEffects, in list order, and never SwitchChanged, so nothing is
    // sent when that list is empty.
    Buttons.SecondaryButton(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
        ),
        text = stringResource(id = R.string.lp_core_receive_method_bottom_sheet_cart_change_cancel_button),
        onClick = {
            state.cancelEffects.forEach(onEffect)
        }
    )

    Spacer(
        modifier = Modifier.height(
            height = LocalAppDimens.current.largeSpacing,
        ),
    )
}
