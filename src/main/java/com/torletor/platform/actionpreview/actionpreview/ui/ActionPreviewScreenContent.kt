/*
 * Connects the view model to the Compose screen by mapping its state flow to a view state,
 * collecting it, and sending lifecycle changes as effects. The collected state and the effect
 * callback are then handed to the bottom sheet.
 */
package com.torletor.platform.actionpreview.actionpreview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import com.lansatec.core.coroutine.extensions.map
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewViewModel
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewViewState
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.ActionPreviewBottomSheet
import com.torletor.platform.view.state.android.LifecycleObserver

@Composable
internal fun ActionPreviewScreenContent(
    model: ActionPreviewViewModel
) {
    // Remembered once, so the lifecycle observer and the sheet get the same effect-dispatching
    // reference on every recomposition.
    val childFunction = remember { model::effect }
    val coroutineScope = rememberCoroutineScope()
    // The mapped flow is built once in the composition's scope. collectAsState with no initial
    // value exists only for StateFlow, so the mapping must yield one.
    val state = remember {
        model.stateFlow.map(coroutineScope, model.stateToViewStateMapper)
    }.collectAsState()
    LifecycleObserver(onLifecycleChanged = {
        childFunction(ActionPreviewEffect.OnLifecycleChanged(it))
    })
    ActionPreviewScreen(
        state = state.value,
        function = childFunction
    )
}

@Composable
internal fun ActionPreviewScreen(
    state: ActionPreviewViewState,
    function: (ActionPreviewEffect) -> Unit
) {
    ActionPreviewBottomSheet(
        function = function,
        state = state.bottomSheetViewState
    )
}
