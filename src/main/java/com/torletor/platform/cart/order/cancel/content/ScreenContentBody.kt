/*
 * Builds the whole order cancellation screen. It maps the view model's state flow into a view
 * state and lays out the app bar, a scrollable middle with products, order info and reasons, and
 * then the bottom buttons. After that it adds the bottom sheet and the cancel alert. One coroutine
 * scope and one bottom sheet state are shared by Reasons and BottomSheetContent, so both work on
 * the same sheet. Each section reads state.value, so it recomposes when the mapped view state
 * changes.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.content.bottomsheet.BottomSheetContent
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler

@OptIn(ExperimentalMaterialApi::class)
class ScreenContentBody(
    private val model: OrderCancelViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val scope = rememberCoroutineScope()
        // remember keeps a single mapped flow across recompositions. Without it, a new flow would
        // be built on every recomposition.
        val state = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }.collectAsState()
        val scrollState = rememberScrollState()
        val focusManager = LocalFocusManager.current
        val softwareKeyboard = LocalSoftwareKeyboardController.current
        // System back first clears focus and hides the keyboard, if there is one, and then asks
        // the view model to navigate back.
        LifecycleFixedBackHandler {
            focusManager.clearFocus()
            softwareKeyboard?.hide()
            model.effect(OrderCancelEffect.Navigation.Back)
        }

        // The sheet can only be hidden or fully expanded, because confirmValueChange rejects every
        // move to HalfExpanded.
        val bottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { newValue ->
                newValue != ModalBottomSheetValue.HalfExpanded
            },
        )

        // Starts at 0 and is handed to the onSizeChanged handler below. remember keeps the same
        // holder across recompositions.
        val columnHeight = remember {
            mutableIntStateOf(0)
        }
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.onSizeChanged(
                    remember { OrderCancelScreenContentLambda24(columnHeight) }
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppBar(model)

                // weight(1f) gives this column all the height left after the app bar and bottom
                // buttons. The buttons therefore stay at the bottom while only this part scrolls.
                Column(modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)) {
                    Products(state.value)
                    OrderInfoText(state.value)

                    Spacer(modifier = Modifier.height(16.dp))
                    Reasons(
                        state.value,
                        model,
                        bottomSheetState,
                        scope
                    )
                }
                BottomButtons(
                    state.value,
                    model
                )
            }
        }
        // Options chosen in the sheet go to model.interactor.effect rather than model.effect.
        // Collecting is enabled only for pickup orders.
        BottomSheetContent(
            state = state.value.bottomSheetViewState,
            isEditable = state.value.isCancellationReasonExpEnabled,
            isCollectingEnabled = state.value.isPickupOrder,
            onEffect = { option -> model.interactor.effect(option) },
            scope = scope,
            manager = focusManager,
            controller = softwareKeyboard,
            bottomSheetState = bottomSheetState
        )

        // The cancel alert gets the same current view state and view model as the other sections.
        CancelAlert(state.value, model)
    }
}
