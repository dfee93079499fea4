/*
 * Keeps a modal bottom sheet in step with the view state's leave-at-door flag and reports the
 * sheet's actual position back through onEffect. The first effect drives the sheet from state; the
 * second turns each settled sheet value into a State effect, so a swipe-dismissal also reaches the
 * state holder. The content's close action and the close button send Hide followed by the
 * closed-analytics effect.
 */
package com.torletor.platform.cart.editaddresscheckout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.door.LeaveOrderAtDoorHowItWorksBottomSheet
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewState
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit

@Composable
internal fun LeaveOrderAtDoorHowItWorks(
    sheetState: ModalBottomSheetState,
    onEffect: (EditAddressCheckoutEffect) -> Unit,
    viewState: EditAddressCheckoutViewState
) {
    // Keyed on the flag alone, so it reruns only when visibility flips; the isVisible checks skip
    // show or hide when the sheet already matches.
    LaunchedEffect(viewState.leaveOrderAtDoorBottomSheet.isVisible) {
        // Failures of the sheet animation are ignored.
        if (viewState.leaveOrderAtDoorBottomSheet.isVisible) {
            if (!sheetState.isVisible) {
                runCatching { sheetState.show() }
            }
        } else {
            if (sheetState.isVisible) {
                runCatching { sheetState.hide() }
            }
        }
    }

    // Reruns on every currentValue change; any value other than Hidden, such as HalfExpanded or
    // Expanded, is reported as true.
    LaunchedEffect(sheetState.currentValue) {
        onEffect(
            EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks.State(
                sheetState.currentValue != ModalBottomSheetValue.Hidden
            )
        )
    }

    // A hide from the sheet itself sends only Hide, without the analytics effect.
    BottomSheetUiKit(
        modifier = Modifier,
        data = BottomSheetData(
            title = "",
            content = {
                LeaveOrderAtDoorHowItWorksBottomSheet(
                    {
                        onEffect(EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks.Hide)
                        onEffect(EditAddressCheckoutEffect.Analytics.InfoLeaveAtDoorClosed)
                    }
                )
            },
            onBottomSheetHide = {
                onEffect(EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks.Hide)
            }
        ),
        onCloseClick = {
            onEffect(EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks.Hide)
            onEffect(EditAddressCheckoutEffect.Analytics.InfoLeaveAtDoorClosed)
        },
        sheetState = sheetState
    ) {}
}
