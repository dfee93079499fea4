/*
 * Shows the edit-order modal bottom sheet and, on top of it, the payments onboarding. The sheet
 * starts Hidden, and the view state's visibility goes to ShowBottomSheetLaunchedEffect together
 * with the sheet state. Any settle on Hidden, from any cause, reaches onDismiss. The sheet items
 * and the onboarding delegate get one shared remembered dialog holder, so both work on the same
 * value.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetItems
import com.torletor.platform.orderhistory.common.content.edit.order.OnboardEditingPaymentsComposeState
import com.torletor.platform.orderhistory.common.content.edit.order.OnboardingPaymentsDelegate
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.BottomSheetCurrentValueChangedLaunchedEffect
import com.torletor.uikit.components.ShowBottomSheetLaunchedEffect
import kotlinx.coroutines.launch

@Composable
internal fun EditOrderBottomSheet(
    state: OrdersHistoryViewState.EditOrderBottomSheetViewState,
    callbacks: EditOrderBottomSheetCallbacks,
    onDismiss: () -> Unit
) {
    val editOrderViewState = state.editOrderViewState
    val bottomSheetVisibilityState = state.bottomSheetVisibilityState

    // With Hidden as the start value the sheet is first composed closed; opening it is left to the
    // effect below, which gets the visibility state.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // Calls onDismiss whenever the sheet settles Hidden, so swipe, scrim tap and close all end
    // the same way. Keying remember on onDismiss keeps the handler stable across recompositions.
    BottomSheetCurrentValueChangedLaunchedEffect(
        currentValue = modalBottomSheetState.currentValue,
        onVisibilityStateChanged = remember(onDismiss) {
            { isVisible: Boolean ->
                if (!isVisible) {
                    onDismiss()
                }
            }
        }
    )

    ShowBottomSheetLaunchedEffect(
        bottomSheetVisibilityState = bottomSheetVisibilityState,
        bottomSheetState = modalBottomSheetState
    )

    val coroutineScope = rememberCoroutineScope()
    // Starts as null and survives recomposition; the same instance goes to
    // EditOrderBottomSheetItems and OnboardingPaymentsDelegate, so both see one value.
    val dialog = remember { mutableStateOf<OnboardEditingPaymentsComposeState?>(null) }
    // Starts at IntSize.Zero and is remembered here, so the size held for the items outlives their
    // recompositions.
    val boxSize = remember { mutableStateOf(IntSize.Zero) }

    BottomSheetUiKit(
        data =
            BottomSheetData(
                title = editOrderViewState.title,
                content = {
                    EditOrderBottomSheetItems(
                        boxSize,
                        editOrderViewState,
                        callbacks,
                        dialog
                    )
                }
            ),
        onCloseClick = remember(coroutineScope, modalBottomSheetState) {
            // The hide is launched in the composition scope, so onCloseClick returns before the
            // animation ends; dismissal comes from the Hidden check above.
            suspend {
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                }
                // Without this line the lambda would end with the Job that launch returns; this
                // makes the suspend lambda yield Unit.
                Unit
            }
        },
        sheetState = modalBottomSheetState
    ) {}

    // Both checks must pass: if isShowPaymentsOnboarding is true but the sheet is not visible, the
    // onboarding is left out of the composition.
    if (editOrderViewState.isShowPaymentsOnboarding &&
        bottomSheetVisibilityState.isVisible()
    ) {
        OnboardingPaymentsDelegate(
            onClick = callbacks.closeOnboardEditPayment,
            state = dialog,
            analyticsCallback = remember(
                editOrderViewState,
                callbacks
            ) {
                {
                    // The remember keys above rebuild this lambda when editOrderViewState or
                    // callbacks change, so the reported order id is the current one.
                    callbacks.analyticsEditPaymentsOnboardingShown(editOrderViewState.orderId)
                }
            }
        )
    }
}
