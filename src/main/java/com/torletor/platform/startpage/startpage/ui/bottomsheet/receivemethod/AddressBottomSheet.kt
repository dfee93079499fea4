/*
 * Builds the address step of the start page's receive-method bottom sheet. It shows a cell with
 * the current address and a chevron leading to the address list, then a primary resume button, and
 * a sign-in button only for users who are not authorized. All interaction is reported to the
 * caller as StartPageEffect values through onEffect, and the view state is only read here, never
 * changed.
 */
package com.torletor.platform.startpage.startpage.ui.bottomsheet.receivemethod

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.AddressBottomSheetViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
internal fun AddressBottomSheet(
    state: AddressBottomSheetViewState,
    onEffect: (StartPageEffect) -> Unit
) {
    // The children are emitted without a wrapping layout, so how they stack vertically depends on
    // the parent the caller places this composable in.
    AddressCell(
        state = state,
        onEffect = onEffect
    )

    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    // The loading effect is sent before the Get request, and isLoading reads state.isLoadingData,
    // so the button can show progress while the receive-method info is fetched.
    Buttons.PrimaryButton(
        text = stringResource(R.string.lp_start_page_address_bottom_sheet_resume),
        onClick = {
            onEffect(StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(true))
            onEffect(StartPageEffect.ReceiveMethodsInfo.Get)
        },
        isLoading = state.isLoadingData,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("BottomButton")
    )

    // The sign-in button and its 12 dp gap appear only for users who are not authorized; otherwise
    // the resume button is followed directly by the bottom spacer.
    if (!state.isAuthorized) {
        Spacer(modifier = Modifier.height(12.dp))
        Buttons.SecondaryButton(
            text = stringResource(R.string.lp_start_page_address_bottom_sheet_button_auth),
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .testTag("AuthButton"),
            onClick = { onEffect(StartPageEffect.Navigation.ToAuth()) },
        )
    }

    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

@Composable
internal fun AddressCell(
    state: AddressBottomSheetViewState,
    onEffect: (StartPageEffect) -> Unit
) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = { onEffect(StartPageEffect.Navigation.ToAddresses) },
                testTag = "ManualSearch"
            ),
            bodyCenter = CellBodyCenter.Title(
                title = state.addressState,
                testTag = "AddressOnMap",
                titleDoubleLine = false
            )
        )
    )
}
