/*
 * Shows the available discounts in a modal bottom sheet that opens already expanded, and navigates
 * back through the view model's router when the sheet becomes hidden or its close control is
 * tapped. The sheet content is the discounts list, whose events go straight to onEffect, then a
 * secondary button whose click sends every effect listed in the state's navigationBtnClickEffect.
 */
package com.torletor.platform.available.discounts.promocode.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewModel
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewState
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.main.MainCommand
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons

/**
 * Takes state and onEffect separately from the model, which is used only for its router.
 */
@Composable
fun AvailableDiscountsBottomSheet(
    model: AvailableDiscountsViewModel,
    state: AvailableDiscountsViewState,
    onEffect: (effect: AvailableDiscountsEffect) -> Unit,
) {
    // Starting Expanded makes isVisible true on first composition, so the effect below does not
    // navigate back immediately.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
    // Keyed on isVisible, so the block reruns on every visibility change and navigates back only
    // when the sheet ends up hidden, for example after being dragged down.
    LaunchedEffect(sheetState.isVisible) {
        if(!sheetState.isVisible) {
            model.router.navigate(MainCommand.Back)
        }
    }

    // A full-size transparent box pins the sheet to the top-start corner without drawing a
    // background of its own.
    Box(
        modifier = Modifier.fillMaxSize().background(
            shape = RectangleShape,
            color = Color.Transparent
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // All visible content comes through BottomSheetData, and the trailing lambda adds nothing.
        BottomSheetUiKit(
            data = BottomSheetData(
                title = stringResource(R.string.lp_available_discounts_title),
                content = {
                    AvailableDiscounts(
                        state = state,
                        onEvent = onEffect
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Buttons.SecondaryButton(
                        text = state.promoCode.navigationButtonTitle,
                        modifier = Modifier
                            .padding(
                                start = LocalAppDimens.current.largeSpacing,
                                end = LocalAppDimens.current.largeSpacing,
                                bottom = LocalAppDimens.current.mediumSpacing,
                            )
                            .testTag("Newbie navigate button"),
                        onClick = {
                        state.navigationBtnClickEffect.forEach {
                            // Effects are sent in list order; an empty list makes the button do
                            // nothing.
                            onEffect.invoke(it)
                        }
                    })

                }
            ),
            onCloseClick = { model.router.navigate(MainCommand.Back) },
            sheetState = sheetState,
        ) {}
    }
}
