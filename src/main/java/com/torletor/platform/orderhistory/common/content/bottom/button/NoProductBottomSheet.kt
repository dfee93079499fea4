/*
 * Shows a modal bottom sheet that offers actions for a missing product. An outside visibility
 * state opens the sheet through an effect, and a second effect reports changes in the sheet's
 * current value back through onVisibilityChanged. The close button only hides the sheet, and the
 * visibility callback then reports that change. Item choices and count changes are passed straight
 * through to NoProductBottomSheetContent.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderhistory.common.content.NoProductActionsViewState
import com.torletor.platform.orderhistory.common.content.NoProductBottomSheetContent
import com.torletor.uikit.components.BottomSheetCurrentValueChangedLaunchedEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.BottomSheetVisibilityState
import com.torletor.uikit.components.ShowBottomSheetLaunchedEffect
import kotlinx.coroutines.launch

@Composable
internal fun NoProductBottomSheet(
    state: BottomSheetVisibilityState,
    viewState: NoProductActionsViewState,
    onVisibilityChanged: (isVisible: Boolean) -> Unit,
    onItemAction: (itemId: Int) -> Unit,
    onItemCountAction: (oldId: Int?, newId: Int?) -> Unit
) {
    // The sheet starts hidden, so nothing shows until the passed state asks for it.
    val bottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    BottomSheetCurrentValueChangedLaunchedEffect(
        currentValue = bottomSheetState.currentValue,
        onVisibilityStateChanged = onVisibilityChanged
    )
    // The sheet state is passed into this effect so it can drive the same sheet instance that the
    // effect above watches.
    ShowBottomSheetLaunchedEffect(state, bottomSheetState)

    // hide() suspends, so the close handler needs a scope tied to this composition to launch it.
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetData = BottomSheetData(
        title = stringResource(id = R.string.lp_cart_no_goods_title),
        content = {
            NoProductBottomSheetContent(
                state = viewState,
                onActionSelected = onItemAction,
                onDoneClick = onItemCountAction
            )
        }
    )
    // onCloseClick does not call onVisibilityChanged directly, because the value-change effect
    // already reports the sheet becoming hidden.
    BottomSheetUiKit(
        data = bottomSheetData,
        onCloseClick = {
            coroutineScope.launch { bottomSheetState.hide() }
        },
        sheetState = bottomSheetState
    ) {}
}
