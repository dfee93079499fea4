/*
 * Builds the delivery interval screen from its view model. The model's state flow is mapped
 * through the model's view-state mapper into one State, so the app bar chips, the body and the
 * blocking overlay all draw from the same value. System back and the app bar's back action share
 * one ClearFocusAndNavigateBack handler. The body switches on content and shows one of three
 * things: the interval list with an optional pickup header, an error view or a loading view.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.Overlay

internal class DeliveryIntervalScreenBody(
    private val model: DeliveryIntervalViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This scope is tied to the composition and is shared by the state mapping and the day
        // chips slot.
        val scope = rememberCoroutineScope()
        // remember keeps one mapped flow across recompositions. Without it, each recomposition
        // would pass a new flow object to collectAsState, and collection would restart.
        val state = remember {
            model.stateFlow.map(scope, model.stateToViewStateMapper)
        }.collectAsState()
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // The handler is rebuilt only when the focus manager, the keyboard controller or the model
        // changes, and is reused otherwise.
        val onHandleBack = remember(focusManager, keyboardController, model) {
            ClearFocusAndNavigateBack(focusManager, keyboardController, model)
        }

        // System back uses the same handler as the app bar arrow, so both paths clear focus and
        // report that no interval was chosen.
        LifecycleFixedBackHandler(onBack = onHandleBack)

        Box {
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxSize(),
            ) {

                // The day chips sit inside the app bar, and DayChipsSlot is invoked with the app
                // bar content's BoxScope receiver.
                LentaAppBar(
                    modifier = Modifier.testTag("AppBarTitle"),
                    title = stringResource(id = R.string.lp_cart_time),
                    navigationAction = NavigationAction.Back(onHandleBack),
                    backgroundColor = LocalAppColors.current.backgroundPrimary,
                    content = { DayChipsSlot(model, scope, state)(this) },
                )

                when (val content = state.value.content) {
                    is DeliveryIntervalViewState.Content.Items -> {
                        Column(
                            modifier = Modifier
                        ) {
                            // Pickup orders get a small spacer and a title header above the list,
                            // while delivery orders show the list directly.
                            if (state.value.isPickup) {
                                Spacer(
                                    modifier = Modifier.height(
                                        height = LocalAppDimens.current.smallSpacing
                                    )
                                )
                                Headers.Header(
                                    type = Headers.HeaderType.TitleHeader(
                                        title = stringResource(
                                            id = R.string.lp_cart_deliver_cnc_pickup_type_1_interval_title
                                        ),
                                    )
                                )
                            }
                            // The done button state and the pickup flag come from the top-level
                            // view state, not from the Items content.
                            DeliveryIntervalsList(
                                content = content,
                                deliveryIntervalBottomBarViewState = state.value.doneButtonState,
                                deliveryIntervalViewModel = model,
                                isPickUpPoint = state.value.isPickup
                            )
                        }
                    }

                    is DeliveryIntervalViewState.Content.Error -> {
                        DrawError(error = content, model = model)
                    }

                    DeliveryIntervalViewState.Content.Loading -> {
                        DrawLoading()
                    }
                }
            }

            // While the screen is blocked, this box is sized to the outer Box by matchParentSize.
            // It is declared after the column, so it is drawn on top of it.
            if (state.value.isScreenBlocked) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .testTag(tag = "DeliveryIntervalSaveBlocker")
                ) {
                    Overlay(
                        0f,
                        false,
                        onClick = remember { DeliveryIntervalScreenContentExternalSyntheticLambda10() },
                    )
                }
            }
        }
    }
}
