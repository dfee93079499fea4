/*
 * Renders the order checklist screen, which tells the user what to expect for an order, with a
 * success image, a title and rows of hints. OrderChecklistScreen maps the view model's state flow
 * into a view state with the model's mapper. It passes that state, along with a callback that
 * forwards effects to the model's interactor, to OrderChecklistContent. The content draws a close
 * bar, a scrollable body whose rows depend on whether the state is Delivery or Pickup, and a
 * pinned bottom button. Every user action and lifecycle resume leaves the UI only as an
 * OrderChecklistEffect sent through that callback.
 */
package com.torletor.platform.cart.orderchecklist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.about.content.AboutOrderItem
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.platform.view.state.LifecycleState

/**
 * Stateful entry point that connects the view model to the stateless content, so the content can
 * be previewed or tested with a plain state and a fake callback.
 */
@Composable
fun OrderChecklistScreen(
    model: OrderChecklistViewModel,
) {
    val coroutineScope = rememberCoroutineScope()
    // Wrapped in remember so the mapped flow is built once per composition in the composition's
    // coroutine scope, rather than on every recomposition, which would start a new mapping each
    // time.
    val viewStateFlow = remember {
        model.stateFlow.map(
            coroutineScope,
            model.stateToViewStateMapper
        )
    }
    val viewState by viewStateFlow.collectAsState()

    // Remembered without keys, so the lambda is created once and keeps the model from the first
    // composition; recompositions pass the same instance to the content, which keeps the keyed
    // remember blocks there stable.
    val sendEffect = remember {
        { effect: OrderChecklistEffect ->
            model.interactor.effect(effect)
        }
    }

    OrderChecklistContent(
        state = viewState,
        sendEffect = sendEffect,
    )

}

/**
 * Draws the screen purely from state and reports every interaction through sendEffect, so it holds
 * no state of its own apart from scroll position.
 */
@Composable
fun OrderChecklistContent(
    state: OrderChecklistViewState,
    sendEffect: (OrderChecklistEffect) -> Unit,
) {
    DefaultApplicationBackground {
        // Fires on every transition to RESUMED, so the shown analytics event is sent again each
        // time the user returns to this screen, not only on first display.
        LifecycleObserver(
            onLifecycleChanged = remember(sendEffect) {
                { lifecycleState: LifecycleState ->
                    if (lifecycleState == LifecycleState.RESUMED) {
                        sendEffect(OrderChecklistEffect.Analytics.AboutOrderShown)
                    }
                }
            }
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on state as well as sendEffect, so a new close handler is created whenever the
            // view state changes.
            val navigateBack = remember(sendEffect, state) {
                { sendEffect(OrderChecklistEffect.Navigation.Back) }
            }

            LentaAppBar(
                title = "",
                navigationAction = NavigationAction.Close(
                    onCloseClick = navigateBack
                )
            )

            // The weight of 1 with fill makes this scrollable column take all height left over by
            // the app bar and the button, which keeps the button pinned to the bottom while long
            // content scrolls.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = LocalAppDimens.current.largeSpacing,
                        vertical = 0.dp
                    )
                    .fillMaxWidth()
                    .weight(
                        weight = 1f,
                        fill = true
                    )
                    .verticalScroll(rememberScrollState()),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(LocalAppDimens.current.smallSpacing))
                    // A null contentDescription marks the image as decorative, so accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(
                            id = PlatformPaletteContainer.get().drawables.orderCreateSuccess
                        ),
                        contentDescription = null,
                        modifier = Modifier.testTag("AboutOrderImage")
                    )
                }
                Texts.H3Bold(
                    text = stringResource(id = R.string.lp_cart_order_status_about_order_title),
                    modifier = Modifier.padding(
                        vertical = LocalAppDimens.current.mediumSpacing
                    )
                )
                // Delivery rows are built inline here, while the Pickup layout is delegated to
                // PickupCheckList, which also gets sendEffect to report its own interactions.
                when (state) {
                    is OrderChecklistViewState.Delivery -> {
                        AboutOrderItem(
                            description = state.deliveryInfoDescription(),
                            drawableId = R.drawable.lp_core_uikit_ic_watch_fill_24,
                            testTag = "DeliveryTimeValue"
                        )
                        Spacer(modifier = Modifier.height(12.dp))

                        // The edit hint row and its spacer appear only when the state allows
                        // editing, so the 12 dp gaps stay even whether or not the row is present.
                        if (state.isVisibleCanBeEdited) {
                            AboutOrderItem(
                                description = stringResource(R.string.lp_cart_about_order_delivery_edit),
                                drawableId = R.drawable.lp_core_uikit_ic_edit_24,
                                testTag = "EditOrderValue"
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                        }

                        AboutOrderItem(
                            description = stringResource(R.string.lp_cart_about_order_delivery_sum),
                            drawableId = R.drawable.lp_core_uikit_ic_credit_card_24,
                            testTag = "PaymentSumValue"
                        )
                        Spacer(modifier = Modifier.height(12.dp))

                        NonClickArea(
                            modifier = Modifier.testTag("PaymentNonClickArea"),
                            text = stringResource(R.string.lp_cart_about_order_delivery_purchase),
                            fontSize = 19.6.sp
                        )
                    }

                    is OrderChecklistViewState.Pickup -> {
                        PickupCheckList(
                            state = state,
                            sendEffect = sendEffect
                        )
                    }
                }
            }

            // The button lies outside the scrolling column and stays visible at all times.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .padding(
                        all = LocalAppDimens.current.largeSpacing
                    )
                    .testTag("ApplyButton"),
                text = stringResource(id = R.string.lp_cart_it_is_clear),
                onClick = {
                    sendEffect(OrderChecklistEffect.Analytics.AgreeWithIntervalChange)
                    val showFeedbackAfterDelivery =
                        state is OrderChecklistViewState.Pickup || state is OrderChecklistViewState.Delivery
                    sendEffect(
                        if (showFeedbackAfterDelivery) {
                            // Sent only after the agreement analytics effect above, so the event
                            // is reported before the screen starts to close.
                            OrderChecklistEffect.Navigation.Back
                        } else {
                            OrderChecklistEffect.Navigation.Back
                        }
                    )
                }
            )
        }
    }
}
