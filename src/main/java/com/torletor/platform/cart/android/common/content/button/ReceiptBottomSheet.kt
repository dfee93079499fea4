/*
 * Shows caller content in a modal bottom sheet that opens and closes with the isVisible flag. It
 * reports the sheet's settled visibility through onVisibleStateChanged. The close button runs the
 * extra hide callback and then animates the sheet hidden, which triggers that report.
 */
package com.torletor.platform.cart.android.common.content.button

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.launch

@Composable
public fun ReceiptBottomSheet(
    isVisible: Boolean,
    content: @Composable () -> Unit,
    onVisibleStateChanged: (isVisible: Boolean) -> Unit,
    onBottomSheetHideAdditionalAction: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // The extra action runs before hide() starts, because hide() suspends until the animation
    // ends.
    val hideAction: () -> Unit = {
        coroutineScope.launch {
            onBottomSheetHideAdditionalAction()
            modalBottomSheetState.hide()
        }
    }

    val modalBottomSheetValue = modalBottomSheetState.currentValue

    // Re-runs whenever the sheet settles in a new value, including after user swipes, and reports
    // true for any value other than Hidden.
    LaunchedEffect(modalBottomSheetValue) {
        onVisibleStateChanged(modalBottomSheetState.isVisible)
    }

    // Animates the sheet to match the flag each time the flag changes.
    LaunchedEffect(isVisible) {
        coroutineScope.launch {
            if (isVisible) {
                modalBottomSheetState.show()
            } else {
                modalBottomSheetState.hide()
            }
        }
    }

    BottomSheetUiKit(
        sheetState = modalBottomSheetState,
        data = BottomSheetData(
            title = "",
            content = { content() },
        ),
        onCloseClick = { hideAction() }
    ) { }
}
