/*
 * Renders the body of the cart-change bottom sheet from the passed view state: a description, a
 * row with a switch, a confirm button and a cancel button. Each user action becomes a HomeEffect
 * sent through onEffect, and nothing here changes the state directly. Confirm and cancel both
 * report the current switch value and hide the sheet. Only confirm also asks for a mission change
 * with the selected type.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.receivemethod.utils.getNameByType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Texts

/**
 * Runs inside with(state), so bare names such as checked, selectedType and isLoadingData read the
 * ChangeCartBottomSheetViewState fields.
 */
@Composable
internal fun CartChangeContent(
    onEffect: (HomeEffect) -> Unit,
    state: HomeViewState.ChangeCartBottomSheetViewState,
) = with(state) {
    val market = marketType
    val buttonTitle = displayedButtonText
    // This is an exact match on the literal shop, so any other selectedType, null included, takes
    // the generic title branch below.
    val shopSelected = selectedType == "shop"

    Texts.BodyMedium(
        text = stringResource(R.string.lp_core_receive_method_bottom_sheet_cart_change_description),
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp),
    )
    Box(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        CellButtons.CellButton(
            parameters = CellButtonBodyParameters(
                bodyEnd = BodyEnd.Switch(
                    onCheck = { checked -> onEffect(BottomSheetEffect.CartChange.SwitchState(checked)) },
                    checked = state.checked,
                ),
                bodyCenter = BodyCenter.Title(
                    title = stringResource(R.string.lp_core_receive_method_bottom_sheet_cart_change_switch_description),
                ),
                bodyStart = BodyStart.Empty,
            ),
        )
    }
    Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    // Example: selectedType shop, a blank displayedButtonText and a marketType value of HM give
    // the confirm-shop string filled with the hyper-store name. A non-blank button text skips this
    // branch even for a shop.
    val primaryButtonTitle = if (shopSelected && buttonTitle.isNullOrBlank()) {
        // Store format name shown on the confirm button when a shop is selected
        val description = when (market?.value) {
            "SM" -> stringResource(R.string.lp_core_receive_method_bottom_sheet_super_store_nominative)
            "HM" -> stringResource(R.string.lp_core_receive_method_bottom_sheet_hyper_store_nominative)
            "EC" -> stringResource(R.string.lp_core_receive_method_bottom_sheet_eco_store_nominative)
            "ZO" -> stringResource(R.string.lp_core_receive_method_bottom_sheet_zoo_store_nominative)
            "AL" -> stringResource(R.string.lp_core_receive_method_bottom_sheet_al_store_nominative)
            "FA" -> stringResource(R.string.lp_core_receive_method_bottom_sheet_family_store_nominative)
            else -> stringResource(R.string.lp_core_receive_method_empty)
        }
        stringResource(R.string.lp_core_receive_method_bottom_sheet_cart_change_confirm_button_shop, description)
    } else {
        // The name inserted into the confirm string comes from getNameByType, called with the
        // market, null and the possibly null button text.
        stringResource(R.string.lp_core_receive_method_bottom_sheet_cart_change_confirm_button, getNameByType(market, null, buttonTitle))
    }
    Buttons.PrimaryButton(
        text = primaryButtonTitle,
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        isLoading = isLoadingData,
        onClick = {
            onEffect(BottomSheetEffect.CartChange.SwitchChange(checked))
            onEffect(BottomSheetEffect.Hide)
            onEffect(DeliveryMissionEffect.ActionToChangeMission(selectedType, true))
        },
    )
    Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
    Buttons.SecondaryButton(
        text = stringResource(R.string.lp_core_receive_method_bottom_sheet_cart_change_cancel_button),
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        onClick = {
            onEffect(BottomSheetEffect.CartChange.SwitchChange(checked))
            onEffect(BottomSheetEffect.Hide)
        },
    )
    Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
}
