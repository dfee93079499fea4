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
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetContent
import com.torletor.platform.orderhistory.common.content.edit.order.OnboardingPaymentsDelegate
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.BottomSheetCurrentValueChangedLaunchedEffect
import com.torletor.uikit.components.ShowBottomSheetLaunchedEffect
import kotlinx.coroutines.launch

@Composable
fun EditOrderBottomSheet(
    state: OrdersHistoryViewState.EditOrderBottomSheetViewState,
    callbacks: EditOrderBottomSheetCallbacks,
    onDismiss: () -> Unit
) {
    val editOrderViewState = state.editOrderViewState
    val bottomSheetVisibilityState = state.bottomSheetVisibilityState

    // Starts hidden; ShowBottomSheetLaunchedEffect opens it from bottomSheetVisibilityState.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // Calls onDismiss whenever the sheet settles Hidden, so swipe, scrim tap and onHide all end
    // the same way. Keying remember on onDismiss keeps the handler stable across recompositions.
    BottomSheetCurrentValueChangedLaunchedEffect(
        currentValue = modalBottomSheetState.currentValue,
        onCurrentValueChange = remember(onDismiss) {
            { currentValue: ModalBottomSheetValue ->
                if (currentValue == ModalBottomSheetValue.Hidden) {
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
    // Dialog state is shared by the sheet content and the payments onboarding below.
    val dialog = remember { mutableStateOf<Dialog?>(null) }
    val boxSize = remember { mutableStateOf(IntSize.Zero) }

    BottomSheetUiKit(
        bottomSheetData =
            BottomSheetData(
                title = editOrderViewState.title,
                content = {
                    EditOrderBottomSheetContent(
                        boxSize,
                        editOrderViewState,
                        callbacks,
                        dialog
                    )
                },
                null
            ),
        onHide = remember(coroutineScope, modalBottomSheetState) {
            // The hide is launched in the composition scope, so onHide returns before the
            // animation ends; dismissal comes from the Hidden check above.
            suspend<Unit> {
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                }
            }
        },
        bottomSheetState = modalBottomSheetState
    ) {}

    // Onboarding shows only while the sheet is visible.
    if (editOrderViewState.isShowPaymentsOnboarding &&
        bottomSheetVisibilityState.isVisible()
    ) {
        OnboardingPaymentsDelegate(
            closeOnboardEditPayment = callbacks.closeOnboardEditPayment,
            dialog = dialog,
            showEditComplexPayment = remember(
                editOrderViewState,
                callbacks
            ) {
                {
                    // Keyed on the view state so the reported orderId tracks the current order.
                    callbacks.analyticsEditPaymentsOnboardingShown(editOrderViewState.orderId)
                }
            }
        )
    }
}
