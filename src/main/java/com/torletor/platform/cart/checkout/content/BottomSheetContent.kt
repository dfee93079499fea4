/*
 * Draws the checkout screen's modal bottom sheet, choosing its content from the kind of body in
 * the view state and turning user actions into CheckoutEffect callbacks. BottomSheetContent owns
 * the shared state: the close reason, the skip-hide flag, the focus requester and the scroll
 * state. It passes that state to Content, which draws each body, and to three effect composables
 * that react to the isShow flag and to the sheet's animation value. Each closing path records a
 * ClosedBy reason before the sheet hides. When the sheet settles at Hidden,
 * ModalBottomSheetValueLaunchedEffect reads that reason to pick analytics, navigation or cart
 * effects, then resets it to SWIPE.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.CommentToPickerBottomSheetContent
import com.torletor.platform.cart.android.common.content.NoProductBottomSheetContent
import com.torletor.platform.cart.android.payment.content.NewPaymentBottomSheetContent
import com.torletor.platform.cart.common.content.AboutPromoConditionsContent
import com.torletor.platform.cart.common.content.PaymentOnboardingBottomSheetContent
import com.torletor.platform.cart.common.content.PromoBottomSheetContent
import com.torletor.platform.cart.common.content.PromoBottomSheetImeFocusEffect
import com.torletor.platform.cart.door.LeaveOrderAtDoorHowItWorksBottomSheet
import com.torletor.platform.goods.android.expandabletextdelegate.Expandable
import com.torletor.platform.goods.android.expandabletextdelegate.ExpandableTextState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.cart.analytics.MinCartSizeButtonType
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.entity.analytics.ClosedBy
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry point that builds the shared remembered state, passes the sheet data to BottomSheetUiKit
 * and then attaches three effects. Sheet gestures are enabled only for the Promo,
 * CommentsPickerAndCourier, CommentToPicker and AddEmail bodies.
 */
@Composable
internal fun BottomSheetContent(
    state: CheckoutViewStateOld.BottomSheetViewState,
    effect: (CheckoutEffect) -> Unit,
    scope: CoroutineScope,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetState: ModalBottomSheetState,
) {
    val body = state.body
    val focusRequester = remember { FocusRequester() }
    // Starts at SWIPE, so any hide not preceded by a close button or an agree action is treated as
    // a swipe. It is set back to SWIPE after each handled dismissal.
    val isCloseBy = remember { mutableStateOf(ClosedBy.SWIPE) }
    // Set when the cart-changed sheet is dismissed towards the cart, so the hide effect is not sent
    val skipHide = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // Records BUTTON_CLOSE before starting the hide, because the Hidden handler reads the reason
    // only once the animation has settled. Focus and the keyboard are cleared first, and hide() is
    // a suspend call, so it runs in the given scope.
    val onCloseClick: () -> Unit = {
        isCloseBy.value = ClosedBy.BUTTON_CLOSE
        focusManager.clearFocus(force = false)
        keyboardController?.hide()
        scope.launch { sheetState.hide() }
    }
    // Remembered so one lambda instance is reused across recompositions. It sets skipHide so that
    // CartChangedBottomSheetLaunchedEffect does not send CartChanged.Hide after OpenCart has
    // already been sent.
    val onCartChangedDismissToCart: () -> Unit = remember { { skipHide.value = true } }

    ModalBottomSheetValueLaunchedEffect(
        state,
        sheetState,
        focusManager,
        keyboardController,
        effect,
        isCloseBy,
        onCartChangedDismissToCart,
    )
    // The title comes from the body.title extension at the end of this file. The content lambda
    // gives Content the same focus requester, scroll state and close-reason holder used by the
    // effects below.
    val date =
        BottomSheetData(
            title = body.title.toString(),
            content = {
                Content(
                    state = state,
                    effect = effect,
                    focusRequester = focusRequester,
                    scrollState = scrollState,
                    sheetState = sheetState,
                    isCloseBy = isCloseBy,
                )
            },
            sheetGesturesEnabled = body is CheckoutViewStateOld.BottomSheetViewState.Body.Promo ||
                    body is CheckoutViewStateOld.BottomSheetViewState.Body.CommentsPickerAndCourier ||
                    body is CheckoutViewStateOld.BottomSheetViewState.Body.CommentToPicker ||
                    body is CheckoutViewStateOld.BottomSheetViewState.Body.AddEmail,
        )
    // The trailing content lambda is empty; everything shown in the sheet is supplied through
    // data.
    BottomSheetUiKit(
        modifier = Modifier,
        data = date,
        onCloseClick = { onCloseClick() },
        sheetState = sheetState,
    ) { }
    // These run after the sheet composable. The first hides the keyboard and the sheet when isShow
    // turns false. The second sends the CartChanged hide effect on that same change unless
    // skipHide is set.
    BottomSheetViewStateLaunchedEffect(state, keyboardController, sheetState)
    CartChangedBottomSheetLaunchedEffect(state, skipHide, effect)
}


/**
 * Draws the content for the current body and maps each callback to a CheckoutEffect. Its own
 * closeByAgree is shared by the PaymentOnboarding and AboutPromoConditions bodies.
 */
@Composable
private fun Content(
    state: CheckoutViewStateOld.BottomSheetViewState,
    effect: (CheckoutEffect) -> Unit,
    focusRequester: FocusRequester,
    scrollState: ScrollState,
    sheetState: ModalBottomSheetState,
    isCloseBy: MutableState<ClosedBy>,
) {
    // A local scope ties the hide coroutine started by closeByAgree to this composition.
    val scope = rememberCoroutineScope()
    // Marks AGGRY before hiding. When the sheet reaches Hidden, this makes AboutPromoConditions
    // send agree analytics and collapse the conditions, and it stops exit-on-dismiss bodies from
    // sending their exit effects.
    val closeByAgree: () -> Unit = {
        isCloseBy.value = ClosedBy.AGGRY
        scope.launch { sheetState.hide() }
    }
    // Several branches set AGGRY themselves before acting. CartChanged sets it on both its dismiss
    // and open callbacks. NoPlannedIntervals and NoIntervals set it, send the snack only for a
    // non-blank message, then send Exit, so the Hidden handler does not repeat that work.
    // AddNewPaymentMethod closes the sheet state before forwarding the payment effect.
    when (val body = state.body) {
        is CheckoutViewStateOld.BottomSheetViewState.Body.Promo -> {
            val conditions = body.promoConditions
            // When promoConditions is null, a placeholder ExpandableTextState is passed.
            // showExpandableText is then false, so the placeholder is never expanded into view.
            PromoBottomSheetContent(
                data = body.bottomSheetData,
                focusRequester = focusRequester,
                onEffect = { effect(CheckoutEffect.CallPromoEffect(it)) },
                scrollState = scrollState,
                expandableTextState = conditions ?: ExpandableTextState(null, "", 0, Expandable(false, ""), false),
                showExpandableText = body.showPromoConditions && conditions != null,
            )
            PromoBottomSheetImeFocusEffect(sheetState, focusRequester, true)
        }

        is CheckoutViewStateOld.BottomSheetViewState.Body.NoProduct -> NoProductBottomSheetContent(
            state = body.state,
            onItemSelected = { effect(CheckoutEffect.NoProduct.SelectNoProduct(it)) },
            onDone = { oldActionId, newActionId -> effect(CheckoutEffect.NoProduct.Apply(oldActionId, newActionId)) },
        )

        is CheckoutViewStateOld.BottomSheetViewState.Body.AssemblyInfo -> AssemblyHintContent(body, effect)

        is CheckoutViewStateOld.BottomSheetViewState.Body.PaymentOnboarding -> PaymentOnboardingBottomSheetContent(
            list = body.items,
            onClick = closeByAgree,
        )

        is CheckoutViewStateOld.BottomSheetViewState.Body.CommentsPickerAndCourier -> {
            CommentsBottomSheetContent(body.state, effect, focusRequester)
            // Keyed on targetValue, so it reruns on each change of target. Focus is requested only
            // once the sheet is heading to Expanded, not while it is hidden or half open.
            LaunchedEffect(sheetState.targetValue) {
                if (sheetState.targetValue == ModalBottomSheetValue.Expanded) focusRequester.requestFocus()
            }
        }

        is CheckoutViewStateOld.BottomSheetViewState.Body.CommentToPicker -> {
            // errorText is the counter text only while isShowError is true and null otherwise; a
            // null comment is passed as an empty string.
            CommentToPickerBottomSheetContent(
                errorText = body.commentCounter.takeIf { body.isShowError },
                comment = body.comment.orEmpty(),
                isEnabled = body.isFieldEnabled,
                commentKey = body.forceCharInputCounter,
                isLoading = body.isLoading,
                onCommentChange = { effect(CheckoutEffect.Comments.PickerCommentChanged(it)) },
                requester = focusRequester,
                onPickerClick = { effect(CheckoutEffect.Comments.Apply.Start) },
                isShow = state.isShow,
                buttonText = stringResource(R.string.lp_cart_save),
                skipImePadding = true,
            )
            // Same focus rule as the courier comments branch: focus is requested only when the
            // sheet's target becomes Expanded.
            LaunchedEffect(sheetState.targetValue) {
                if (sheetState.targetValue == ModalBottomSheetValue.Expanded) focusRequester.requestFocus()
            }
        }

        is CheckoutViewStateOld.BottomSheetViewState.Body.AddNewPaymentMethod -> NewPaymentBottomSheetContent(
            effect = {
                effect(CheckoutEffect.BottomSheet.State(false))
                effect(CheckoutEffect.CallPaymentMethodsEffect(it))
            },
            taldaVelEnabled = body.isTaldaVelAvailable,
            showTaldaVel = body.isTaldaVelAvailable,
            showSbp = body.isSbpAvailable,
            showPayWithoutBinding = true,
            taldaVelActive = false,
            showYandexPay = body.isYandexPayAvailable,
            yandexPayText = body.yandexPayTitle,
        )

        is CheckoutViewStateOld.BottomSheetViewState.Body.CartChanged -> CartChangedBottomSheetContent(
            backToCartButtonText = body.confirmText,
            isTryCheckout = body.isOutlineConfirmButton,
            onNewAction = effect,
            analyticsSource = body.source,
            reason = body.changePopUpShowReason,
            onDismissSheet = { isCloseBy.value = ClosedBy.AGGRY },
            onOpenSheet = { isCloseBy.value = ClosedBy.AGGRY },
        )

        is CheckoutViewStateOld.BottomSheetViewState.Body.IntervalJumped -> IntervalJumpedBottomSheetContent(body.bottomSheetData, effect)

        is CheckoutViewStateOld.BottomSheetViewState.Body.WithoutADoorbellHowItWorks -> WithoutADoorbellHowItWorksBottomSheet(
            onClose = {
                effect(CheckoutEffect.BottomSheet.State(false))
                effect(CheckoutEffect.Analytics.InfoWithoutDoorbellClosed)
            }
        )

        is CheckoutViewStateOld.BottomSheetViewState.Body.AboutPromoConditions -> body.value?.let {
            // When body.value is null, this branch draws nothing in the sheet.
            AboutPromoConditionsContent(
                state = it,
                onEffect = { promoEffect -> effect(CheckoutEffect.CallPromoEffect(promoEffect)) },
                onClick = closeByAgree,
            )
        }

        is CheckoutViewStateOld.BottomSheetViewState.Body.LeaveOrderAtDoorHowItWorks -> LeaveOrderAtDoorHowItWorksBottomSheet(
            onClose = {
                effect(CheckoutEffect.BottomSheet.State(false))
                effect(CheckoutEffect.Analytics.InfoLeaveAtDoorClosed)
            }
        )

        is CheckoutViewStateOld.BottomSheetViewState.Body.ChangedSumOfCart -> CartChangedSumBottomSheetContent(
            onBackToCartClick = DeliveryPopupAction(isCloseBy, effect),
            onContinueClick = CartPopupAction(isCloseBy, effect),
            onOpenSheetClick = { effect(CheckoutEffect.Analytics.PopupLowerMinCartSizeShown) },
        )

        is CheckoutViewStateOld.BottomSheetViewState.Body.NoPlannedIntervals -> NoPlannedIntervalsBottomSheetContent(
            description = body.description,
            onClick = {
                isCloseBy.value = ClosedBy.AGGRY
                if (body.snackMessage.isNotBlank()) effect(CheckoutEffect.SnackBar.NoIntervals(body.snackMessage))
                effect(CheckoutEffect.Navigation.Exit)
            },
        )

        is CheckoutViewStateOld.BottomSheetViewState.Body.NoIntervals -> NoIntervalsBottomSheetContent(
            description = body.description,
            onClick = {
                isCloseBy.value = ClosedBy.AGGRY
                if (body.snackMessage.isNotBlank()) effect(CheckoutEffect.SnackBar.NoIntervals(body.snackMessage))
                effect(CheckoutEffect.Navigation.Exit)
            },
        )

        is CheckoutViewStateOld.BottomSheetViewState.Body.AddEmail -> {
            // Sends BottomSheetShown on first composition if isShow is already true, and again
            // each time isShow turns true while this body is shown.
            LaunchedEffect(state.isShow) {
                if (state.isShow) effect(CheckoutEffect.EmailReceipt.BottomSheetShown)
            }
            // Email edits and the confirm press go straight to the checkout effects. Validation
            // errors, button state and saving progress all come back in through the body.
            AddEmailBottomSheetContent(
                email = body.email,
                isError = body.isEmailValidationError,
                isEnabled = body.isConfirmButtonEnabled,
                isLoading = body.isSaving,
                focusRequester = focusRequester,
                onEmailChange = { effect(CheckoutEffect.EmailReceipt.EmailChanged(it)) },
                onConfirmClick = { effect(CheckoutEffect.EmailReceipt.ConfirmPressed) },
            )
            // Unlike the comment branches, this waits for currentValue, meaning the sheet has
            // settled at Expanded, and for isShow before focusing the email field.
            LaunchedEffect(state.isShow, sheetState.currentValue) {
                if (state.isShow && sheetState.currentValue == ModalBottomSheetValue.Expanded) focusRequester.requestFocus()
            }
        }
    }
}

/**
 * Reacts to later changes of isShow through SkipFirstLaunchEffect. When the flag turns false, it
 * hides the keyboard and animates the sheet to Hidden. Nothing here opens the sheet when the flag
 * turns true.
 */
@Composable
fun BottomSheetViewStateLaunchedEffect(
    bottomSheetViewState: CheckoutViewStateOld.BottomSheetViewState,
    softwareKeyboardController: SoftwareKeyboardController?,
    bottomSheetState: ModalBottomSheetState,
) {
    SkipFirstLaunchEffect(bottomSheetViewState.isShow) {
        if (!bottomSheetViewState.isShow) {
            softwareKeyboardController?.hide()
            // Once the sheet settles at Hidden, ModalBottomSheetValueLaunchedEffect runs its
            // Hidden branch. That sends the dismissal effects for whichever body was displayed.
            bottomSheetState.hide()
        }
    }
}

/**
 * When isShow turns false, sends CartChanged.Hide with the body's source and show reason. This
 * happens only if the body is CartChanged and skipHide is not set. Example: a user swipes away an
 * exit-to-cart CartChanged sheet, the Hidden handler sets skipHide and sends OpenCart, and when
 * isShow then turns false no Hide is sent.
 */
@Composable
fun CartChangedBottomSheetLaunchedEffect(
    bottomSheetViewState: CheckoutViewStateOld.BottomSheetViewState,
    skipHide: MutableState<Boolean>,
    effect: (CheckoutEffect) -> Unit,
) {
    SkipFirstLaunchEffect(bottomSheetViewState.isShow) {
        val body = bottomSheetViewState.body
        if (!bottomSheetViewState.isShow) {
            if (body is CheckoutViewStateOld.BottomSheetViewState.Body.CartChanged && !skipHide.value) {
                effect(CheckoutEffect.CartChanged.Hide(body.source, body.changePopUpShowReason))
            }
            // Cleared on every change of isShow to false, whatever the body, so the flag covers
            // exactly one hide and cannot suppress a later one.
            skipHide.value = false
        }
    }
}

/**
 * Maps each settled sheet value onto effects. Expanded marks the sheet as shown and reports
 * State(true). Hidden either reopens a sheet that should still be visible, or sends body-specific
 * dismissal effects followed by the common closing effects.
 */
@Composable
fun ModalBottomSheetValueLaunchedEffect(
    bottomSheetViewState: CheckoutViewStateOld.BottomSheetViewState,
    bottomSheetState: ModalBottomSheetState,
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?,
    effect: (CheckoutEffect) -> Unit,
    isCloseBy: MutableState<ClosedBy>,
    onCartChangedDismissToCart: () -> Unit,
) {
    // Becomes true when the sheet reaches Expanded. It is cleared when isShow turns false or after
    // a dismissal is handled, which separates a real dismissal from a Hidden value reached before
    // the sheet ever opened.
    val wasExpanded = remember { mutableStateOf(false) }
    // Body that was on screen while the sheet was visible, used once the sheet is hidden
    val displayedBody = remember { mutableStateOf<CheckoutViewStateOld.BottomSheetViewState.Body?>(null) }

    // Clears the flag as soon as the view state says hidden, so the next show starts as not yet
    // expanded.
    LaunchedEffect(bottomSheetViewState.isShow) {
        if (!bottomSheetViewState.isShow) {
            wasExpanded.value = false
        }
    }
    // Records the body only while the target is not Hidden. If the view state swaps the body
    // during the hide animation, the dismissal is still handled for the body the user saw.
    LaunchedEffect(bottomSheetViewState.body, bottomSheetState.targetValue) {
        if (bottomSheetState.targetValue != ModalBottomSheetValue.Hidden) {
            displayedBody.value = bottomSheetViewState.body
        }
    }
    // Keyed on currentValue, so it runs once per settled value. It reads the body and isShow as
    // they are at that moment.
    SkipFirstLaunchEffect(bottomSheetState.currentValue) {
        val body = bottomSheetViewState.body
        val isShow = bottomSheetViewState.isShow
        when (bottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                focusManager.clearFocus(force = false)
                softwareKeyboardController?.hide()
                // Falls back to the current body when nothing was recorded while the sheet was
                // visible.
                val dismissedBody = displayedBody.value ?: body
                val wasShown = wasExpanded.value || isShow
                // Bodies whose dismissal leaves checkout or goes back to the cart. CartChanged
                // counts only when its isExitToCartOnDismiss flag is set.
                val isExitOnDismiss =
                    dismissedBody is CheckoutViewStateOld.BottomSheetViewState.Body.ChangedSumOfCart ||
                            dismissedBody is CheckoutViewStateOld.BottomSheetViewState.Body.NoPlannedIntervals ||
                            dismissedBody is CheckoutViewStateOld.BottomSheetViewState.Body.NoIntervals ||
                            (dismissedBody is CheckoutViewStateOld.BottomSheetViewState.Body.CartChanged &&
                                    dismissedBody.isExitToCartOnDismiss)
                // True when such a body is still meant to be shown but the sheet was closed by a
                // swipe or the close button rather than by its own agree action.
                val isDismissedByUser = isExitOnDismiss && isCloseBy.value != ClosedBy.AGGRY && isShow
                // Example: isShow is true, the sheet never reached Expanded, and the body is
                // Promo, so the sheet is shown again. With a ChangedSumOfCart body closed by
                // swipe, isDismissedByUser is true, so the else branch handles it and sends Exit.
                if (!wasExpanded.value && isShow && !isDismissedByUser) {
                    // Sheet got hidden while it still has to be shown: open it again
                    bottomSheetState.show()
                } else if (wasShown) {
                    wasExpanded.value = false
                    // Dispatches on the body that was on screen rather than on the current
                    // view-state body.
                    when (dismissedBody) {
                        is CheckoutViewStateOld.BottomSheetViewState.Body.IntervalJumped -> {
                            effect(CheckoutEffect.IntervalsJumped.Close)
                        }
                        is CheckoutViewStateOld.BottomSheetViewState.Body.AboutPromoConditions -> {
                            // The close button and CLOSE send close analytics and a swipe sends
                            // swipe analytics. Agree also collapses the promo conditions through
                            // ExpandClick(false).
                            when (isCloseBy.value) {
                                ClosedBy.BUTTON_CLOSE, ClosedBy.CLOSE -> effect(CheckoutEffect.Analytics.PromoConditionsBottomSheetClose)
                                ClosedBy.SWIPE -> effect(CheckoutEffect.Analytics.PromoConditionsBottomSheetSwipe)
                                ClosedBy.AGGRY -> {
                                    effect(CheckoutEffect.Analytics.PromoConditionsBottomSheetAgree)
                                    effect(CheckoutEffect.CallPromoEffect(PromoEffect.Composition.ExpandClick(false)))
                                }
                            }
                        }
                        is CheckoutViewStateOld.BottomSheetViewState.Body.ChangedSumOfCart -> {
                            // Any non-agree close counts as a TO_CART press and leaves checkout.
                            // AGGRY is skipped because the popup's own actions were used.
                            when (isCloseBy.value) {
                                ClosedBy.BUTTON_CLOSE, ClosedBy.CLOSE, ClosedBy.SWIPE -> {
                                    effect(
                                        CheckoutEffect.Analytics.PopupLowerMinCartSizePressed(
                                            MinCartSizeButtonType.TO_CART
                                        )
                                    )
                                    effect(CheckoutEffect.Navigation.Exit)
                                }
                                ClosedBy.AGGRY -> Unit
                            }
                        }
                        is CheckoutViewStateOld.BottomSheetViewState.Body.CartChanged -> {
                            // Only the exit-to-cart variant reacts. A non-agree close sets
                            // skipHide first, then opens the cart with the body's source and
                            // reason.
                            if (dismissedBody.isExitToCartOnDismiss) {
                                when (isCloseBy.value) {
                                    ClosedBy.BUTTON_CLOSE, ClosedBy.CLOSE, ClosedBy.SWIPE -> {
                                        onCartChangedDismissToCart()
                                        effect(
                                            CheckoutEffect.CartChanged.OpenCart(
                                                dismissedBody.source,
                                                dismissedBody.changePopUpShowReason,
                                            )
                                        )
                                    }
                                    ClosedBy.AGGRY -> Unit
                                }
                            }
                        }
                        is CheckoutViewStateOld.BottomSheetViewState.Body.NoPlannedIntervals -> {
                            // A non-agree close repeats the body's button action: a snack for a
                            // non-blank message, then Exit. AGGRY means the button already did
                            // this.
                            when (isCloseBy.value) {
                                ClosedBy.BUTTON_CLOSE, ClosedBy.CLOSE, ClosedBy.SWIPE -> {
                                    if (dismissedBody.snackMessage.isNotBlank()) {
                                        effect(CheckoutEffect.SnackBar.NoIntervals(dismissedBody.snackMessage))
                                    }
                                    effect(CheckoutEffect.Navigation.Exit)
                                }
                                ClosedBy.AGGRY -> Unit
                            }
                        }
                        is CheckoutViewStateOld.BottomSheetViewState.Body.NoIntervals -> {
                            // Same rule as NoPlannedIntervals, applied to the NoIntervals body.
                            when (isCloseBy.value) {
                                ClosedBy.BUTTON_CLOSE, ClosedBy.CLOSE, ClosedBy.SWIPE -> {
                                    if (dismissedBody.snackMessage.isNotBlank()) {
                                        effect(CheckoutEffect.SnackBar.NoIntervals(dismissedBody.snackMessage))
                                    }
                                    effect(CheckoutEffect.Navigation.Exit)
                                }
                                ClosedBy.AGGRY -> Unit
                            }
                        }
                        is CheckoutViewStateOld.BottomSheetViewState.Body.AddEmail -> {
                            // Sent for every close reason, including agree.
                            effect(CheckoutEffect.EmailReceipt.DismissBottomSheet)
                        }
                        else -> Unit
                    }
                    // Sent after the body-specific effects on every handled dismissal. They report
                    // the sheet as closed and also close the payment-methods sheet.
                    effect(CheckoutEffect.BottomSheet.State(false))
                    effect(CheckoutEffect.CallPaymentMethodsEffect(PaymentEffect.OpenOrCloseBottomSheet(false)))
                    // Resets the reason to SWIPE and forgets the displayed body, so the next sheet
                    // starts with default state.
                    isCloseBy.value = ClosedBy.SWIPE
                    displayedBody.value = null
                }
            }
            // Runs each time the sheet settles at Expanded, including after the reopen in the
            // Hidden branch.
            ModalBottomSheetValue.Expanded -> {
                wasExpanded.value = true
                effect(CheckoutEffect.BottomSheet.State(true))
                // Shown analytics are sent on every expansion of the promo conditions sheet, not
                // only the first.
                if (body is CheckoutViewStateOld.BottomSheetViewState.Body.AboutPromoConditions) {
                    effect(CheckoutEffect.Analytics.PromoConditionsBottomSheetShown)
                }
            }
            else -> Unit
        }
    }
}

/**
 * Returns each listed body's own title. Any other body, such as IntervalJumped, falls to the else
 * branch.
 */
private val CheckoutViewStateOld.BottomSheetViewState.Body.title: String
    get() = when (this) {
        is CheckoutViewStateOld.BottomSheetViewState.Body.Promo -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.NoProduct -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.AssemblyInfo -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.PaymentOnboarding -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.CommentsPickerAndCourier -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.CommentToPicker -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.AddNewPaymentMethod -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.CartChanged -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.WithoutADoorbellHowItWorks -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.AboutPromoConditions -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.LeaveOrderAtDoorHowItWorks -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.ChangedSumOfCart -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.NoPlannedIntervals -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.NoIntervals -> title
        is CheckoutViewStateOld.BottomSheetViewState.Body.AddEmail -> title
        else -> ""
    }
