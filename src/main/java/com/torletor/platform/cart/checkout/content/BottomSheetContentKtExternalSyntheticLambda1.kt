/*
 * Chooses which checkout bottom sheet body to draw by matching the body type read from viewState,
 * and connects that body's composable to the shared onAction callback, focus requester, scroll
 * state, modal sheet state and visibility flag. Callback wrappers are built inside remember and
 * keyed by what they capture, so each wrapper keeps the same instance across recompositions until
 * one of its inputs changes. Several bodies pair their content with a LaunchedEffect keyed on the
 * sheet state or the show flag. The visibility flag is only handed to callbacks and never read
 * here. A body outside the listed set ends in an exception.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource

import com.lansatec.clubs.zooclub.content.EntryButtonKtExternalSyntheticLambda1
import com.lansatec.clubs.zooclub.content.ExitButtonKtExternalSyntheticLambda1
import com.torletor.platform.cart.android.common.content.CommentToPickerBottomSheetContent
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.rate.app.ui.RateAppAlertDialogKtExternalSyntheticLambda6
import com.icemobile.lenta.prod.R

/**
 * Renders the bottom sheet content that matches the body of the current view state.
 */
class BottomSheetContentKtExternalSyntheticLambda1(
    private val viewState: CheckoutViewStateOld.BottomSheetViewState,
    private val onAction: (CheckoutEventOld) -> Unit,
    private val requester: FocusRequester,
    private val scrollState: ScrollState,
    private val sheetState: ModalBottomSheetState,
    private val sheetVisibility: MutableState<Boolean>,
    private val state: CheckoutViewStateOld.BottomSheetViewState
) {

    /**
     * The ColumnScope receiver means this can only be invoked from inside the content lambda of a
     * Column-like layout.
     */
    @Composable
    public operator fun ColumnScope.invoke() {
        // The show flag comes from state while the body comes from viewState. Only the AddEmail
        // branch uses the flag, as a key for its effects.
        val isShow = state.isShow
        // Copying the body into a local val gives the when a stable value, so each branch can
        // smart-cast it to its subtype.
        val body = viewState.body
        when (body) {
            is CheckoutViewStateOld.BottomSheetViewState.Body.NoProduct -> {
                // Both callbacks are remembered against onAction alone, so the child keeps the
                // same lambda instances until the parent passes a new onAction.
                com.torletor.platform.cart.android.common.content.NoProductBottomSheetContent(
                    noProductActionsViewState = body.noProductActionsViewState,
                    onAction = remember(onAction) { BottomSheetContentKtExternalSyntheticLambda4(onAction) },
                    onClickCards = remember(onAction) { BottomSheetContentKtExternalSyntheticLambda15(onAction) }
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.Promo -> {
                // The trailing null is passed positionally, so it has to stay in the callee's last
                // parameter slot.
                com.torletor.platform.cart.common.content.PromoBottomSheetContent(
                    promoBottomSheetData = body.data,
                    requester = requester,
                    onEvent = remember(onAction) { BottomSheetContentKtExternalSyntheticLambda16(onAction) },
                    scrollState = scrollState,
                    compositionViewState = body.compositionViewState,
                    isShowAllConditions = body.isShowAllConditions,
                    null
                )
                // The content and this effect receive the same requester instance, so both refer
                // to one focus target.
                com.torletor.platform.cart.common.content.PromoBottomSheetImeFocusEffect(
                    sheetState = sheetState,
                    requester = requester,
                    true
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.AssemblyInfo -> {
                // AssemblyInfo, like IntervalJumped, gets onAction directly with no remembered
                // wrapper.
                AssemblyHintContent(
                    body,
                    onAction
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.PaymentOnboarding -> {
                com.torletor.platform.cart.common.content.PaymentOnboardingBottomSheetContent(
                    body.items,
                    remember(onAction) { ExitButtonKtExternalSyntheticLambda1(onAction, 1) }
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.CommentsPickerAndCourier -> {
                // The requester passed to the comments content is the same one the effect below
                // receives.
                CommentsBottomSheetContent(
                    body.commentsViewState,
                    onAction,
                    requester
                )
                // This effect restarts each time the sheet's target value changes, for example
                // when the sheet starts moving toward a new position. The remembered block is
                // rebuilt only when sheetState or requester changes.
                LaunchedEffect(
                    sheetState.targetValue,
                    remember(
                        sheetState,
                        requester
                    ) { BottomSheetContentKtBottomSheetContent4_5_1(sheetState, requester) }
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.CommentToPicker -> {
                val isLoading = body.isLoading
                // A null comment becomes an empty string, so the picker content always gets a
                // non-null text.
                val orEmpty = body.comment ?: ""
                val maxSymbolsReached = body.maxSymbolsReached
                val forceChangeCounter = body.forceChangeCounter
                val countText = body.countText
                // The save label is resolved from resources during composition, so it follows the
                // current locale configuration.
                val s = stringResource(R.string.lp_cart_save)
                val onCommentChange = remember(onAction) { BottomSheetContentKtExternalSyntheticLambda18(onAction) }
                val onClose = remember(onAction) { BottomSheetContentKtExternalSyntheticLambda19(onAction, 0) }
                // Every argument here is positional, so this list must match the callee's
                // parameter order exactly. The three true literals are constant for every
                // CommentToPicker body.
                CommentToPickerBottomSheetContent(
                    countText,
                    orEmpty,
                    maxSymbolsReached,
                    forceChangeCounter,
                    isLoading,
                    onCommentChange,
                    requester,
                    onClose,
                    true,
                    s,
                    true
                )
                // This is the same target-value-keyed pattern as in the comments branch, with its
                // own block for this body.
                LaunchedEffect(
                    sheetState.targetValue,
                    remember(
                        sheetState,
                        requester
                    ) { BottomSheetContentKtBottomSheetContent4_8_1(sheetState, requester) }
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.AddNewPaymentMethod -> {
                val isTaldaVelAvailable = body.isTaldaVelAvailable
                val isSbpEnabled = body.isSbpEnabled
                val isYandexPayAvailable = body.isYandexPayAvailable
                val yandexPayTitle = body.yandexPayTitle
                // From this line to the end of the branch, onAction names the remembered wrapper
                // rather than the constructor parameter.
                val onAction = remember(onAction) { BottomSheetContentKtExternalSyntheticLambda20(onAction) }
                // The terminal section is always shown, and the TPay and SBP payment flags are
                // always false here, whatever the body holds; only isSbpEnabled and the
                // availability fields come from the body.
                com.torletor.platform.cart.android.payment.content.NewPaymentBottomSheetContent(
                    onAction,
                    isTerminalPaymentSectionVisible = true,
                    isTaldaVelAvailable = isTaldaVelAvailable,
                    isSbpEnabled = isSbpEnabled,
                    isPaymentByTPayAvailable = false,
                    isPaymentBySBP = false,
                    isYandexPayAvailable = isYandexPayAvailable,
                    yandexPayTitle = yandexPayTitle
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.CartChanged -> {
                val continueButtonText = body.continueButtonText
                val isNeedToContinueCheckout = body.isNeedToContinueCheckout
                val source = body.source
                val reason = body.reason
                // Both close callbacks are keyed only on sheetVisibility because they capture
                // nothing else, while onAction goes to the content unwrapped.
                val first = remember(sheetVisibility) { BottomSheetContentKtExternalSyntheticLambda21(sheetVisibility, 0) }
                val onCheckoutClose = remember(sheetVisibility) { BottomSheetContentKtExternalSyntheticLambda22(sheetVisibility) }
                CartChangedBottomSheetContent(
                    continueButtonText = continueButtonText,
                    isNeedToContinueCheckout = isNeedToContinueCheckout,
                    onAction = onAction,
                    source = source,
                    reason = reason,
                    first = first,
                    onCheckoutClose = onCheckoutClose
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.IntervalJumped -> {
                IntervalJumpedBottomSheetContent(
                    body.data,
                    onAction
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.WithoutADoorbellHowItWorks -> {
                WithoutADoorbellHowItWorksBottomSheet(
                    remember(onAction) { BottomSheetContentKtExternalSyntheticLambda23(onAction) }
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.AboutPromoConditions -> {
                // The two callbacks use different keys: the first captures only onAction, while
                // onConditions also captures the visibility flag and is rebuilt when either of
                // them changes.
                com.torletor.platform.cart.common.content.AboutPromoConditionsContent(
                    compositionViewState = body.compositionViewState,
                    first = remember(onAction) { BottomSheetContentKtExternalSyntheticLambda5(onAction, 0) },
                    onConditions = remember(onAction, sheetVisibility) {
                        BottomSheetContentKtExternalSyntheticLambda6(sheetVisibility, onAction)
                    }
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.ChangedSumOfCart -> {
                // Both close-style callbacks capture the visibility flag and onAction, so both
                // values serve as remember keys.
                CartChangedSumBottomSheetContent(
                    onContinueClick = remember(sheetVisibility, onAction) {
                        BottomSheetContentKtExternalSyntheticLambda7(sheetVisibility, onAction)
                    },
                    onCheckoutClose = remember(sheetVisibility, onAction) {
                        BottomSheetContentKtExternalSyntheticLambda8(sheetVisibility, onAction)
                    },
                    onWhatChanged = remember(onAction) { RateAppAlertDialogKtExternalSyntheticLambda6(1, onAction) }
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.LeaveOrderAtDoorHowItWorks -> {
                com.torletor.platform.cart.door.LeaveOrderAtDoorHowItWorksBottomSheet(
                    remember(onAction) { BottomSheetContentKtExternalSyntheticLambda10(onAction) }
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.NoPlannedIntervals -> {
                // The body is a remember key because the callback captures it. A new
                // NoPlannedIntervals instance therefore produces a fresh callback instead of one
                // that holds the stale body.
                NoPlannedIntervalsBottomSheetContent(
                    description = body.description,
                    onPlannedIntervalsClick = remember(sheetVisibility, body, onAction) {
                        BottomSheetContentKtExternalSyntheticLambda11(sheetVisibility, body, onAction)
                    }
                )
            }

            is CheckoutViewStateOld.BottomSheetViewState.Body.NoIntervals -> {
                // This follows the same rule as NoPlannedIntervals: the callback captures the
                // current body and is rebuilt whenever the body changes.
                NoIntervalsBottomSheetContent(
                    description = body.description,
                    onIntervals = remember(sheetVisibility, body, onAction) {
                        BottomSheetContentKtExternalSyntheticLambda12(sheetVisibility, body, onAction)
                    }
                )
            }

            else -> {
                if (body !is CheckoutViewStateOld.BottomSheetViewState.Body.AddEmail) {
                    // Every body type not matched above, other than AddEmail, throws here. Adding
                    // a new body subtype without a branch will therefore fail at composition.
                    throw NoWhenBranchMatchedException()
                }
                // LaunchedEffect restarts on its keys alone. A block rebuilt because state or
                // onAction changed only starts running the next time isShow flips; until then the
                // coroutine that is already running keeps its old block.
                LaunchedEffect(
                    isShow,
                    remember(
                        state,
                        onAction
                    ) { BottomSheetContentKtBottomSheetContent4_21_1(state, onAction) }
                )
                // The email field receives the same requester that the focus effect below uses.
                AddEmailBottomSheetContent(
                    body.email,
                    body.isValidationError,
                    body.isConfirmEnabled,
                    body.isLoading,
                    requester,
                    remember(onAction) { BottomSheetContentKtExternalSyntheticLambda13(onAction) },
                    remember(onAction) { EntryButtonKtExternalSyntheticLambda1(1, onAction) }
                )
                // Keyed on both isShow and the sheet's settled current value, this effect reruns
                // when the sheet is shown or hidden and when it finishes moving to a new position.
                LaunchedEffect(
                    isShow,
                    sheetState.currentValue,
                    remember(
                        state,
                        sheetState,
                        requester
                    ) {
                        BottomSheetContentKtBottomSheetContent4_24_1(
                            state,
                            sheetState,
                            requester
                        )
                    }
                )
            }
        }
    }
}
