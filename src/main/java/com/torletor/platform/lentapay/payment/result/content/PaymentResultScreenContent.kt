/*
 * Renders the payment result bottom sheet and turns its button presses into navigation effects.
 * The view-model overload collects the view state and builds one remembered callback that hands
 * effects to the interactor's store, then calls the stateless overload. That overload draws a
 * top-rounded surface with a tinted handle above BottomSheetContent and maps each pressed button
 * to a navigation effect.
 */
package com.torletor.platform.lentapay.payment.result.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.payment.result.PaymentResultViewModel
import com.torletor.platform.lentapay.payment.result.PaymentResultViewState
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme

@Composable
fun PaymentResultScreenContent(
    model: PaymentResultViewModel,
    onPinpadError: () -> Unit,
) {
    // Recomposes this function whenever stateFlow emits a new view state.
    val state by model.stateFlow.collectAsState()
    // Effects are forwarded straight to the interactor's store
    val onEffect: (PaymentResultEffect) -> Unit = remember { { effect -> model.interactor.store.effect(effect) } }
    // Keeping rendering in a stateless overload lets it run from a plain state and callbacks, with
    // no view model.
    PaymentResultScreenContent(state, onPinpadError, onEffect)
}

@Composable
fun PaymentResultScreenContent(state: PaymentResultViewState, onPinpadError: () -> Unit, onEffect: (PaymentResultEffect) -> Unit) {
    UIKitTheme(false) {
        // Only the top corners are rounded; the bottom edge stays square.
        val roundedShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

        // Clipping to the same shape keeps the background colour inside the rounded corners.
        Surface(modifier = Modifier.clip(roundedShape), color = LocalAppColors.current.backgroundPrimary) {
            Column {
                Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
                Image(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable),
                )
                // The when has no else branch, so a new button type will not compile until it gets
                // a mapping here.
                BottomSheetContent(state.bottomSheet, onPinpadError) { button ->
                    onEffect(
                        when (button) {
                            PaymentResultViewState.BottomSheet.Button.Close -> PaymentResultEffect.Navigation.Close
                            is PaymentResultViewState.BottomSheet.Button.Rate -> PaymentResultEffect.Navigation.Rate
                            PaymentResultViewState.BottomSheet.Button.ChooseAnotherAccount -> PaymentResultEffect.Navigation.PaymentTypes
                        }
                    )
                }
            }
        }
    }
}
