/*
 * Renders the cart-finish modal bottom sheet and keeps it in step with the view state.
 * BottomSheetContent builds shared state (a focus requester, a scroll state and an isCloseBy
 * holder that records how the sheet is being closed). It packs that state into a context and a
 * callbacks object and hands both to BottomSheetBody, which picks the composable for the current
 * body type. Two keyed effects work the other way: one watches the sheet's current value and sends
 * analytics and show/hide effects on Hidden or Expanded, and the other hides the sheet when the
 * view state's isShow turns false. Close paths set isCloseBy before hiding, so the Hidden handler
 * can tell how the sheet was dismissed.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.common.content.AboutPromoConditionsContent
import com.torletor.platform.cart.common.content.OutOfStockShareCart
import com.torletor.platform.cart.common.content.PromoBottomSheetContent
import com.torletor.platform.cart.common.content.PromoBottomSheetImeFocusEffect
import com.torletor.platform.cart.common.content.sharecart.ShareCartBottomSheetContent
import com.torletor.platform.cart.common.content.sharecart.SharedItemsBottomSheetContent
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.orderstatus.content.CommentToPickerBottomSheetContent
import com.torletor.platform.cart.entity.analytics.ClosedBy
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

/**
 * Every close path calls bottomSheetState.hide() inside scope.launch, because hide() suspends and
 * the lambdas built here are plain callbacks.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
internal fun BottomSheetContent(
    state: BottomSheetFinishViewState,
    onEffect: (CartFinishEffect) -> Unit,
    scope: CoroutineScope,
    focusManager: FocusManager,
    keyboardHide: () -> Unit,
    bottomSheetState: ModalBottomSheetState
) {
    val data = state.body
    val focusRequester: FocusRequester = remember { FocusRequester() }
    val scrollState: ScrollState = rememberScrollState()
    // Starts as SWIPE, so a dismissal that no callback has labelled is treated as a swipe; the
    // Hidden handler sets it back to SWIPE after each close.
    val isCloseBy: MutableState<ClosedBy> = remember { mutableStateOf(ClosedBy.SWIPE) }

    ModalBottomSheetValueLaunchedEffect(
        bottomSheetState,
        state,
        focusManager,
        keyboardHide,
        onEffect,
        isCloseBy
    )

    // Records CLOSE before hiding. This makes a close-button dismissal of the promo conditions
    // sheet report as closed rather than swiped, and makes a MissionUnavailable close still count
    // as a skip.
    val onCloseClick: () -> Unit = {
        isCloseBy.value = ClosedBy.CLOSE
        focusManager.clearFocus()
        keyboardHide()
        scope.launch { bottomSheetState.hide() }
    }

    // The arguments are positional, so their order must match the BottomSheetContentCallbacks
    // constructor, which BottomSheetBody reads by name. Most of them only hide the sheet and leave
    // the state update to the Hidden handler.
    val callbacks = BottomSheetContentCallbacks(
        {
            onEffect(CartFinishEffect.BottomSheet.State(isShow = false))
            scope.launch { bottomSheetState.hide() }
        },
        { scope.launch { bottomSheetState.hide() } },
        { scope.launch { bottomSheetState.hide() } },
        { scope.launch { bottomSheetState.hide() } },
        { onEffect(CartFinishEffect.BottomSheet.State(isShow = false)) },
        { scope.launch { bottomSheetState.hide() } },
        BottomSheetContentLambda10(onEffect),
        {
            // AGGRY must be set before hide(): when the sheet reaches Hidden, the handler reads it
            // and skips the SendItemsToCartClosed analytics for shared items.
            isCloseBy.value = ClosedBy.AGGRY
            onEffect(CartFinishEffect.ShareCart.AddSharedItemsToCart)
            scope.launch { bottomSheetState.hide() }
        },
        { scope.launch { bottomSheetState.hide() } },
        {
            onEffect(CartFinishEffect.BottomSheet.State(isShow = false))
            scope.launch { bottomSheetState.hide() }
        }
    )

    // Runs when the sheet reaches Hidden, dropping focus and the keyboard so that no text field
    // keeps the IME open after the sheet is gone.
    val onBottomSheetHide: () -> Unit = {
        focusManager.clearFocus()
        keyboardHide()
    }

    // Groups everything BottomSheetBody and the body lambdas need, so the body stays a
    // two-argument call.
    val content = BottomSheetContentContext(
        effect = onEffect,
        focusRequester = focusRequester,
        viewState = state,
        listState = scrollState,
        sheetState = bottomSheetState,
        isCloseBy = isCloseBy
    )
    // Only Comment and Promo bodies dock above the IME and fill the gap under it; these are also
    // the two bodies that receive the focus requester.
    BottomSheetUiKit(
        data = BottomSheetData(
            title = data.title,
            content = { BottomSheetBody(content, callbacks) },
            dockAboveIme = data is BottomSheetFinishViewState.Body.Comment ||
                data is BottomSheetFinishViewState.Body.Promo,
            fillImeGap = data is BottomSheetFinishViewState.Body.Comment ||
                data is BottomSheetFinishViewState.Body.Promo
        ),
        onCloseClick = { onCloseClick() },
        sheetState = bottomSheetState
    ) {}

    SkipFirstLaunchEffect(
        key = bottomSheetState.currentValue,
    ) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onBottomSheetHide()
        }
    }

    // Drives the reverse direction: when the view state changes isShow to false, the sheet closes
    // even though the user did nothing.
    BottomSheetFinishViewStateLaunchedEffect(
        bottomSheetViewState = state,
        keyboardHide = keyboardHide,
        bottomSheetState = bottomSheetState
    )
}

/**
 * Turns changes of the sheet's value into effects. On Hidden it hides the keyboard, sends per-body
 * analytics chosen by isCloseBy, sends State(isShow = false) and resets isCloseBy to SWIPE. On
 * Expanded it sends State(isShow = true). HalfExpanded sends nothing.
 */
@Composable
internal fun ModalBottomSheetValueLaunchedEffect(
    bottomSheetState: ModalBottomSheetState,
    bottomSheetViewState: BottomSheetFinishViewState,
    focusManager: FocusManager,
    keyboardHide: () -> Unit,
    effect: (CartFinishEffect) -> Unit,
    isCloseBy: MutableState<ClosedBy>
) {
    SkipFirstLaunchEffect(
        key = bottomSheetState.currentValue
    ) {
        val body = bottomSheetViewState.body
        when (bottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                focusManager.clearFocus()
                keyboardHide.invoke()
                if (body is BottomSheetFinishViewState.Body.AboutPromoConditions) {
                    // Maps the recorded close reason to exactly one analytics event; AGGRY also
                    // sends ExpandClick(false) through the promo effect.
                    when (isCloseBy.value) {
                        ClosedBy.SWIPE -> {
                            effect(CartFinishEffect.Analytics.PromoConditionsBottomSheetSwipe)
                        }
                        ClosedBy.BUTTON_CLOSE, ClosedBy.CLOSE -> {
                            effect(CartFinishEffect.Analytics.PromoConditionsBottomSheetClosed)
                        }
                        ClosedBy.AGGRY -> {
                            effect(CartFinishEffect.Analytics.PromoConditionsBottomSheetAgree)
                            effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.Composition.ExpandClick(false)))
                        }
                    }
                }
                if (body is BottomSheetFinishViewState.Body.ShareCart) {
                    effect(CartFinishEffect.Analytics.ShareCartClosed)
                }
                // Example: after a swipe, isCloseBy is still SWIPE, so SendItemsToCartClosed is
                // sent. After the add-items callback it is AGGRY, so that event is skipped.
                // ClearShareCartData is sent in both cases.
                if (body is BottomSheetFinishViewState.Body.SharedCartItems) {
                    if (isCloseBy.value != ClosedBy.AGGRY) {
                        effect(CartFinishEffect.Analytics.SendItemsToCartClosed)
                    }
                    effect(CartFinishEffect.ShareCart.ClearShareCartData)
                }
                // Only CLOSE and SWIPE count as a skip here; BUTTON_CLOSE and AGGRY send no skip
                // analytics.
                if (body is BottomSheetFinishViewState.Body.MissionUnavailable &&
                    (isCloseBy.value == ClosedBy.CLOSE || isCloseBy.value == ClosedBy.SWIPE)
                ) {
                    effect(CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailableSkipPressed)
                }
                effect(CartFinishEffect.BottomSheet.State(isShow = false))
                // Reset after every hide, so the next dismissal defaults to SWIPE unless a
                // callback sets another reason first.
                isCloseBy.value = ClosedBy.SWIPE
            }

            ModalBottomSheetValue.HalfExpanded -> {
            }

            ModalBottomSheetValue.Expanded -> {
                effect(CartFinishEffect.BottomSheet.State(isShow = true))
                if (body is BottomSheetFinishViewState.Body.AboutPromoConditions) {
                    effect(CartFinishEffect.Analytics.PromoConditionsBottomSheetShown)
                }
            }
        }
    }
}

/**
 * Keyed on isShow only, so it reacts when the flag changes and not when the body changes while the
 * sheet stays open.
 */
@Composable
internal fun BottomSheetFinishViewStateLaunchedEffect(
    bottomSheetViewState: BottomSheetFinishViewState,
    keyboardHide: () -> Unit,
    bottomSheetState: ModalBottomSheetState
) {
    SkipFirstLaunchEffect(
        key = bottomSheetViewState.isShow
    ) {
        // hide() suspends until the sheet is hidden. That change to currentValue is what the
        // Hidden handler above is keyed on.
        if (bottomSheetViewState.isShow.not()) {
            keyboardHide.invoke()
            bottomSheetState.hide()
        }
    }
}

/**
 * Shows the order-editing explanation; the prompt text depends on isPickup, and the single button
 * calls onConfirm.
 */
@Composable
internal fun EditOrderContent(
    isPickup: Boolean,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalAlignment = CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(LocalAppDimens.current.smallSpacing))
        Texts.BodyMedium(
            text =
            if (isPickup) {
                stringResource(id = R.string.lp_cart_order_editing_pickup_prompt)
            } else {
                stringResource(id = R.string.lp_cart_order_editing_prompt)
            }
        )
        LocalAppDimens.current.paddingDimensions
        Spacer(modifier = Modifier.height(24.dp))
        Buttons.PrimaryButton(text = stringResource(R.string.lp_cart_it_is_clear), onClick = onConfirm)
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

// Empty placeholder content for the bottom sheet
val bottomSheetContentLambda: @Composable () -> Unit = {
}

/**
 * Ignores the effect argument and reports whether the next page of the also-buy listing has
 * already been requested.
 */
internal val isAlsoBuyNextPageRequested: (
    effect: GoodsDetailsEffect,
    state: GoodsDetailsState
) -> Boolean = { _, state ->
    state.alsoBuyListingState.isNextPageHasAlreadyBeenRequested
}

/**
 * Chooses the body composable from the runtime type of the current body and wires each one to the
 * matching named callback or to context values.
 */
@Composable
internal fun ColumnScope.BottomSheetBody(
    context: BottomSheetContentContext,
    callbacks: BottomSheetContentCallbacks
) {
    when (val body = context.viewState.body) {
        is BottomSheetFinishViewState.Body.Comment -> CommentToPickerBottomSheetContent(
            label = body.countText,
            comment = body.comment,
            hasError = body.maxSymbolsReached,
            isButtonEnabled = true,
            onCommentChange = BottomSheetContentLambda16(context),
            focusRequester = context.focusRequester,
            onButtonClick = callbacks.onCommentApplyButtonClick,
            isShow = true,
            buttonText = stringResource(R.string.lp_cart_save)
        )

        is BottomSheetFinishViewState.Body.AboutEditOrder ->
            EditOrderContent(body.isPickup, callbacks.onEditOrderApplyButtonClick)

        is BottomSheetFinishViewState.Body.AssemblyInfo ->
            CartFinishAssemblyHintContent(callbacks.onAssemblyApplyButtonClick, body.hintText)

        is BottomSheetFinishViewState.Body.SummaryPrice.DeliveryPrice -> CartSummaryPriceBottomSheetContent(
            callbacks.onSummaryApplyButtonClick,
            body,
            callbacks.sendAnalyticsBottomSheetShown
        )

        is BottomSheetFinishViewState.Body.SummaryPriceLegacy -> CartSummaryPriceBottomSheetContentLegacy(
            callbacks.onSummaryApplyButtonClick,
            body.totalPrice,
            body.deliveryPrice,
            body.promocodeValue,
            body.pointsValue,
            callbacks.sendAnalyticsBottomSheetShown,
            body.deliveryType,
            body.priceWithoutCartNumberOne,
            body.assemblyPrice
        )

        is BottomSheetFinishViewState.Body.AboutCurrentMissionType -> AboutCurrentMissionTypeBottomSheet(body.subtitle)

        is BottomSheetFinishViewState.Body.MissionUnavailable -> MissionUnavailableBottomSheetContent(
            body,
            BottomSheetContentLambda17(context, callbacks),
            context.effect
        )

        is BottomSheetFinishViewState.Body.Promo -> {
            // The promo content appears only once compositionViewState is non-null, but the IME
            // focus effect below runs for every Promo body.
            body.compositionViewState?.let { compositionViewState ->
                PromoBottomSheetContent(
                    body.data,
                    context.focusRequester,
                    BottomSheetContentLambda19(context),
                    context.listState,
                    compositionViewState,
                    body.isShowAllConditions
                )
            }
            PromoBottomSheetImeFocusEffect(context.sheetState, context.focusRequester, true)
        }

        is BottomSheetFinishViewState.Body.AboutPromoConditions -> body.compositionViewState?.let { compositionViewState ->
            AboutPromoConditionsContent(
                compositionViewState,
                BottomSheetContentLambda19(context),
                BottomSheetContentLambda20(context, callbacks)
            )
        }

        is BottomSheetFinishViewState.Body.ShareCart ->
            ShareCartBottomSheetContent(callbacks.onShareCartButtonClick, body, context.effect)

        is BottomSheetFinishViewState.Body.OutOfStockShareCart ->
            OutOfStockShareCart(body, callbacks.rejectSharedItemsOnClick)

        is BottomSheetFinishViewState.Body.SharedCartItems -> SharedItemsBottomSheetContent(
            body,
            context.effect,
            callbacks.rejectSharedItemsOnClick,
            callbacks.addSharedItemsOnClick
        )
    }
}
