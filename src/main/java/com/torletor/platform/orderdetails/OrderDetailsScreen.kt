/*
 * Draws the order-details screen in Compose. OrderDetailsScreen maps the view model's state flow
 * into an OrderDetailsViewState and passes stable callbacks into every child, and each of those
 * callbacks forwards an OrderDetailsEffect to the model. Content is drawn first: an app bar, then
 * either the item list with its bottom button, a loading view or an error view. Overlays are drawn
 * on top: the main bottom sheet, the support sheet, the edit dialog and a click-blocking layer.
 * Sheet visibility follows flags in the view state, and dismissals made by the user are sent back
 * as effects so the state and the sheets stay in step.
 */
package com.torletor.platform.orderdetails

import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.orderdetails.content.BottomButtonData
import com.torletor.platform.orderdetails.content.ButtomButton
import com.torletor.platform.orderdetails.content.DrawError
import com.torletor.platform.orderdetails.content.DrawLoading
import com.torletor.platform.orderdetails.content.EditOrderDialog
import com.torletor.platform.orderdetails.content.Items
import com.torletor.platform.orderdetails.content.OrderDetailsBottomSheet
import com.torletor.platform.orderdetails.content.SupportBottomSheetContent
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Overlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface OrderDetailsScreen {
    fun create(orderDetailsArguments: OrderDetailsArguments): OrderDetailsFragment
}

@Composable
internal fun OrderDetailsScreenOverlay(
    state: ModalBottomSheetState,
    requester: FocusRequester,
    viewState: OrderDetailsViewState,
    onHideKeyboard: () -> Unit,
    onEffect: (OrderDetailsEffect) -> Unit,
    scope: CoroutineScope
) {
    // These updated states let the overlay lambda read the latest values without restarting the
    // bottom-sheet effect when they change.
    val rememberedViewState = rememberUpdatedState(newValue = viewState)
    val rememberedEffect = rememberUpdatedState(newValue = onEffect)
    val rememberedHideKeyboard = rememberUpdatedState(newValue = onHideKeyboard)

    OverlayBottomSheetEffect(viewState.bottomSheetViewState.isShow) { bottomSheetState ->
        OrderDetailsBottomSheetOverlay(
            bottomSheetState,
            requester,
            rememberedViewState.value,
            rememberedHideKeyboard.value,
            rememberedEffect.value,
            scope
        )
    }

    // This effect restarts whenever the flag flips, and it also runs on first composition, so a
    // false flag at start calls hide once.
    LaunchedEffect(viewState.supportBottomSheetViewState.isShow) {
        if (viewState.supportBottomSheetViewState.isShow) {
            state.show()
        } else {
            // The keyboard is hidden before the sheet animates away.
            onHideKeyboard()
            state.hide()
        }
    }
    Box(contentAlignment = Alignment.TopStart) {
        if (viewState.editOrderDialogViewState.isShow) {
            UIKitTheme {
                EditOrderDialog(
                    viewState.editOrderDialogViewState,
                    onEffect = onEffect
                )
            }
        }
    }
    SupportBottomSheet(
        viewState = viewState,
        onEffect = onEffect,
        state = state,
        scope = scope
    )

    // The overlay is transparent (alpha 0f) and its remembered no-op click handler stays the same
    // instance across recompositions.
    if (viewState.isContentBlocked) {
        // Swallows clicks so the blocked content can't be interacted with
        val onClick = remember {
            {}
        }
        Overlay(0f, false, onClick = onClick)
    }
}

@Composable
fun SupportBottomSheet(
    viewState: OrderDetailsViewState,
    onEffect: (OrderDetailsEffect) -> Unit,
    state: ModalBottomSheetState,
    scope: CoroutineScope
) {
    BottomSheetUiKit(
        data = BottomSheetData(
            title = stringResource(viewState.supportBottomSheetViewState.supportViewState.title),
            content = {
                SupportBottomSheetContent(
                    viewState.supportBottomSheetViewState.supportViewState,
                    onEffect
                )
            }
        ),
        onCloseClick = {
            scope.launch {
                // hide() suspends until the animation ends, so Support.Hide is sent only after the
                // sheet is fully closed.
                state.hide()
                onEffect(OrderDetailsEffect.Support.Hide)
            }
        },
        sheetState = state
    ) {}
}

@Composable
fun OrderDetailsDirectlyContent(
    viewState: OrderDetailsViewState,
    onEffect: (OrderDetailsEffect) -> Unit,
    listState: LazyListState,
    onBackClick: (OrderDetailsEffect) -> Unit
) {
    // A null content draws nothing, and any variant without a branch below is ignored too.
    viewState.content?.let { content ->
        when (content) {
            is OrderDetailsViewState.Content.Items -> {
                Items(
                    items = content,
                    onEffect = onEffect,
                    listState = listState,
                    state = viewState,
                    onListEffect = onBackClick
                )

                // The loading view is drawn over the items that are already shown, not in place of
                // them.
                if (content.isFullscreenLoading) DrawLoading()

                BottomButtonData(
                    orderId = content.orderId,
                    listeners = BottomButtonData.Listeners(
                        onEditOrderClick = { onEffect(OrderDetailsEffect.EditOrderDialog.CheckForShowing) },
                        onContinueEditOrderClick = {
                            onEffect(OrderDetailsEffect.Navigation.OpenOrderEdit(withForceUpdate = false))
                        },
                        onRateOrderClick = { orderId, deliveryDate, deliveryType ->
                            onEffect(OrderDetailsEffect.Analytics.OrderRate(orderId, deliveryType, deliveryDate))
                            onEffect(OrderDetailsEffect.Navigation.OrderRate)
                        },
                        onWillBeSoonClick = { onEffect(OrderDetailsEffect.WillBeSoon.WillBeSoonClicked(content.orderId)) },
                        onRepeatPaymentClick = { onEffect(OrderDetailsEffect.LoadPaymentType.Start) },
                        onRepeatOrderClick = { onEffect(OrderDetailsEffect.RepeatOrder.Start) }
                    ),
                    deliveryType = viewState.bottomButtonViewState.deliveryType,
                    isPickup = viewState.bottomButtonViewState.isOrderIsPickup,
                    deliveryDate = viewState.bottomButtonViewState.deliveryDate
                ).apply {
                    ButtomButton(
                        state = viewState.bottomButtonViewState,
                        data = this
                    )
                }
            }

            OrderDetailsViewState.Content.Loading -> DrawLoading()

            is OrderDetailsViewState.Content.Error -> {
                DrawError(
                    function = onEffect,
                    e = content
                )
            }

            else -> Unit
        }
    }
}

@Composable
fun OrderDetailsAppBar(
    viewState: OrderDetailsViewState,
    onBackClick: () -> Unit,
    listState: LazyListState
) {
    // derivedStateOf makes the app bar read only the index, not every scroll offset change.
    val firstVisibleItemIndex = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    // The title appears once the third item is at the top: index 1 keeps it hidden, and index 2
    // shows it.
    AnimateCustomTitleAppBar(
        title = viewState.appBarTitle,
        visible = firstVisibleItemIndex.value >= 2,
        navigationAction = NavigationAction.Back(onBackClick = {
            onBackClick()
        })
    )
}

@Composable
fun OrderDetailsScreen(model: OrderDetailsViewModel) {
    // Remembered once, this lambda serves as both onEffect and onBackClick for the children, so
    // they receive a stable reference.
    val orderRemark = remember<(OrderDetailsEffect) -> Unit> {
        { effect -> model.onEffect(effect) }
    }
    val action = remember { { model.onEffect(OrderDetailsEffect.Navigation.Back) } }
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // Mapping runs in the composition scope and is set up only once, because remember keeps the
    // mapped flow across recompositions.
    val viewStateFlow = remember {
        model.stateFlow.map(scope, model.stateToViewStateMapper)
    }
    val requester = remember { FocusRequester() }
    val onHideKeyboard = remember<() -> Unit> {
        {
            focusManager.clearFocus()
            keyboard?.hide()
        }
    }
    // The sheet is always allowed to change state, because the lambda returns true. Any move to
    // Hidden, including a swipe, reports Support.Hide.
    val states = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = remember {
            { value: ModalBottomSheetValue ->
                if (value == ModalBottomSheetValue.Hidden) {
                    orderRemark(OrderDetailsEffect.Support.Hide)
                }
                true
            }
        }
    )
    val viewState by viewStateFlow.collectAsState()

    // Forwards each lifecycle change to the model as an effect.
    LifecycleObserver { orderRemark(OrderDetailsEffect.OnLifecycleChanged(it)) }
    DefaultApplicationBackground {
        // The content is drawn before the overlay, so the sheets, the dialog and the blocking
        // layer sit above it.
        OrderDetailsScreenContent(orderRemark, viewState, orderRemark, action)
        OrderDetailsScreenOverlay(states, requester, viewState, onHideKeyboard, orderRemark, scope)
    }
}

@Composable
fun OrderDetailsBottomSheetOverlay(
    state: ModalBottomSheetState,
    requester: FocusRequester,
    viewState: OrderDetailsViewState,
    onHideKeyboard: () -> Unit,
    onEffect: (OrderDetailsEffect) -> Unit,
    scope: CoroutineScope
) {
    // Keyed on the sheet's current value, this reports only Hidden and Expanded to the model, and
    // it also hides the keyboard when the sheet hides. Other values are ignored.
    SkipFirstLaunchEffect(key = state.currentValue) {
        when (state.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                onHideKeyboard()
                onEffect(OrderDetailsEffect.BottomSheet.State(false))
            }

            ModalBottomSheetValue.Expanded -> onEffect(OrderDetailsEffect.BottomSheet.State(true))

            else -> Unit
        }
    }
    // Only a false flag acts here, by hiding the keyboard and the sheet; a true flag does nothing
    // in this effect.
    SkipFirstLaunchEffect(key = viewState.bottomSheetViewState.isShow) {
        when {
            viewState.bottomSheetViewState.isShow -> Unit
            else -> {
                onHideKeyboard()
                state.hide()
            }
        }
    }
    // onClose hides the keyboard at once, while the sheet's hide animation runs in a coroutine
    // because hide() suspends.
    OrderDetailsBottomSheet(
        viewState,
        onClose = {
            onHideKeyboard()
            scope.launch { state.hide() }
        },
        onEffect = onEffect,
        bottomSheetState = state,
        requester = requester,
        hideKeyboard = onHideKeyboard
    )
}

@Composable
fun OrderDetailsScreenContent(
    onEffect: (OrderDetailsEffect) -> Unit,
    viewState: OrderDetailsViewState,
    onBackClick: (OrderDetailsEffect) -> Unit,
    onNavigateBack: () -> Unit
) {

    UIKitTheme {
        // One list state is shared by the app bar and the list, so the bar's title follows the
        // list's scroll position.
        val listState = rememberLazyListState()
        Column {
            OrderDetailsAppBar(viewState, onNavigateBack, listState)
            OrderDetailsDirectlyContent(viewState, onEffect, listState, onBackClick)
        }
    }

}
