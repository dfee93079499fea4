/*
 * Renders the rate-app UI. RateAppScreen collects the view model's uiState inside UIKitTheme and
 * passes each new value to RateAppScreenContent, which sends user inputs back through
 * model.effect.
 */
package com.torletor.platform.rate.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.platform.rate.app.RateAppViewModel
import com.torletor.platform.rate.app.viewstate.RateAppViewState
import com.torletor.uikit.UIKitTheme

@Composable
fun RateAppScreen(
    model: RateAppViewModel
) {
    UIKitTheme(false) {
        val state = model.uiState.collectAsState()
        RateAppScreenContent(
            state = state.value,
            processInput = { input -> model.effect(input) }
        )
    }
}

@Composable
fun RateAppScreenContent(
    state: RateAppViewState,
    processInput: (RateAppScreenEffect.Input) -> Unit
) {
    // The dialog takes priority: if both flags are true, only the dialog shows; if neither is,
    // nothing renders.
    if (state.rateAppDialogViewState.isShow) {
        RateAppDialog(processInput)
    } else if (state.rateAppBottomSheetViewState.isShow) {
        RateAppBottomSheet(state, processInput)
    }
}
