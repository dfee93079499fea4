/*
 * Shows the no-product action list inside a modal sheet whose Material state starts hidden. The
 * external visibility state goes to one launched effect, while the sheet's current value and
 * onVisibilityChange go to another. Action clicks and confirmation pass unchanged to
 * NoProductBottomSheetContent, and the close button only hides the local sheet state.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.BottomSheetCurrentValueChangedLaunchedEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.BottomSheetVisibilityState
import com.torletor.uikit.components.ShowBottomSheetLaunchedEffect
import kotlinx.coroutines.launch

@Composable
fun NoProductBottomSheet(
    state: BottomSheetVisibilityState,
    viewState: NoProductActionsViewState,
    onVisibilityChange: (Boolean) -> Unit,
    onActionClick: (Int) -> Unit,
    onConfirm: (oldAction: Int?, selectedAction: Int?) -> Unit
) {

    // Starts hidden, so opening the sheet depends on the state given to
    // ShowBottomSheetLaunchedEffect below.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    BottomSheetCurrentValueChangedLaunchedEffect(
        currentValue = bottomSheetState.currentValue,
        onVisibilityStateChanged = onVisibilityChange
    )

    ShowBottomSheetLaunchedEffect(
        bottomSheetVisibilityState = state,
        bottomSheetState = bottomSheetState
    )

    // hide() is a suspend function, so the close handler needs a scope tied to this composition to
    // call it from a plain click callback.
    val scope = rememberCoroutineScope()

    // The title comes from a string resource, and closing calls no callback of this composable
    // directly.
    BottomSheetUiKit(
        data = BottomSheetData(
            title = stringResource(id = R.string.lp_cart_no_goods_title),
            content = {
                NoProductBottomSheetContent(
                    state = viewState,
                    onActionClick = onActionClick,
                    onConfirm = onConfirm
                )
            }
        ),
        onCloseClick = { scope.launch { bottomSheetState.hide() } },
        sheetState = bottomSheetState,
    ) {}
}
