/*
 * Shows the bottom sheet for getting an order by QR code and ties a Material modal sheet to the
 * screen's view state. The sheet starts hidden. Its visibility state and the sheet state go to
 * ShowBottomSheetLaunchedEffect. Changes in the sheet's current value are reported back as
 * analytics and QR effects. Both close paths send Hide first, then animate the sheet shut in a
 * coroutine.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.AnalyticsEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.QrEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.BottomSheetCurrentValueChangedLaunchedEffect
import com.torletor.uikit.components.ShowBottomSheetLaunchedEffect
import kotlinx.coroutines.launch

@Composable
fun GetOrderByQrCodeBottomSheetData(
    state: OrdersHistoryViewState.QrCodeBottomSheetViewState,
    effect: (OrdersHistoryEffect) -> Unit
) {
    val bottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )
    // On becoming visible, the QrShown analytics event is sent before Shown. On becoming hidden,
    // only Hide is sent.
    BottomSheetCurrentValueChangedLaunchedEffect(
        currentValue = bottomSheetState.currentValue,
        onVisibilityStateChanged = remember(effect) {
            { isVisible: Boolean ->
                if (isVisible) {
                    effect(AnalyticsEffect.QrShown)
                    effect(QrEffect.GetByQrCodeBottomSheet.Shown)
                } else {
                    effect(QrEffect.GetByQrCodeBottomSheet.Hide)
                }
            }
        }
    )
    ShowBottomSheetLaunchedEffect(state.bottomSheetVisibilityState, bottomSheetState)

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The body's close action. hide() suspends, so it runs in the composition's scope. The
    // trailing Unit makes the lambda return Unit rather than the launched Job.
    val hideBottomSheet = remember(effect, bottomSheetState, scope) {
        {
            effect(QrEffect.GetByQrCodeBottomSheet.Hide)
            scope.launch {
                bottomSheetState.hide()
            }
            Unit
        }
    }
    val bottomSheetData = BottomSheetData(
        title = "",
        content = { GetQrBottomSheetBody(state, hideBottomSheet, context) }
    )

    BottomSheetUiKit(
        data = bottomSheetData,
        onCloseClick = remember(scope, effect, bottomSheetState) {
            // Although this lambda is suspend, hide() is launched rather than awaited, so it
            // returns as soon as Hide is sent.
            suspend {
                effect(QrEffect.GetByQrCodeBottomSheet.Hide)
                scope.launch {
                    bottomSheetState.hide()
                }
                Unit
            }
        },
        sheetState = bottomSheetState
    ) {}
}
