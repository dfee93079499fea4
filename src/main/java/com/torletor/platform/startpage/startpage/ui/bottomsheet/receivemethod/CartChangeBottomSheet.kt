/*
 * Renders the body of a bottom sheet that asks the user to confirm a cart change, with a
 * description, a switch, a confirm button and a cancel button. It holds no state of its own: the
 * switch position, loading flag, market and zone types, button text and follow-up effects all come
 * from the view state. Every interaction is reported upward as a StartPageEffect through onEffect.
 */
package com.torletor.platform.startpage.startpage.ui.bottomsheet.receivemethod

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.utils.getNameByType
import com.torletor.platform.startpage.startpage.ChangeCartBottomSheetViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Texts

/**
 * Emits its children without a wrapping layout, so how they stack depends on the caller's
 * container.
 */
@Composable
internal fun CartChangeContent(
    onEffect: (StartPageEffect) -> Unit,
    state: ChangeCartBottomSheetViewState
) {
    Texts.BodyMedium(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 12.dp
        ),
        text = stringResource(R.string.lp_core_receive_method_bottom_sheet_cart_change_description)
    )
    Box(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 12.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The lambda is remembered per onEffect so the switch keeps the same callback across
        // recompositions; toggling only emits SwitchChange, and the shown position changes only
        // once the state's checked value is updated.
        val onCheckedChange = remember(onEffect) {
            { isChecked: Boolean -> onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SwitchChange(isChecked)) }
        }
        CellButtons.CellButton(
            parameters = CellButtonBodyParameters(
                bodyEnd = BodyEnd.Switch(
                    onCheck = onCheckedChange,
                    checked = state.checked
                ),
                bodyCenter = BodyCenter.Title(
                    title = stringResource(R.string.lp_core_receive_method_bottom_sheet_cart_change_switch_description)
                ),
                bodyStart = BodyStart.Empty
            )
        )
    }
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    // The confirm label fills a format argument with the name resolved from the market type, zone
    // type and button text, and the button shows a loading state while isLoadingData is true.
    Buttons.PrimaryButton(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = stringResource(
            R.string.lp_core_receive_method_bottom_sheet_cart_change_confirm_button,
            getNameByType(state.marketType, state.zoneType, state.buttonText)
        ),
        isLoading = state.isLoadingData,
        onClick = remember(onEffect, state) {
            {
                // Order matters: analytics fire first, then the current switch value is re-sent,
                // loading is switched on, and the follow-up effect runs last; keying remember on
                // state keeps these captured values current.
                onEffect(StartPageEffect.Analytic.StartPageBottomSheetAboutCartContinuePressed)
                onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SwitchChange(state.checked))
                onEffect(StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(true))
                onEffect(state.afterEffect)
            }
        }
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    Buttons.SecondaryButton(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = stringResource(R.string.lp_core_receive_method_bottom_sheet_cart_change_cancel_button),
        onClick = remember(state, onEffect) {
            {
                // Cancel effects are sent in list order; an empty list makes the button do
                // nothing.
                state.cancelEffects.forEach(onEffect)
            }
        }
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}
