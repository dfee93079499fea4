/*
 * Computes the next order-status screen state from an incoming effect and the current state,
 * always by copying the immutable state instead of changing it. invoke matches on the effect type.
 * Load, payment-type and repeat-order effects flip their loading flags, and whole effect families
 * go to dedicated reducers such as AddressReducer or CourierTimeTrackReducer. Allow-push effects
 * go to the private reduceAllowPush helper. Effects that carry no state change return the incoming
 * state, as does the final else. One small case worth knowing is WillBeSoon.Success, which stops
 * loading and sets the current order's state code to ORDER_PREPARING when the order and its state
 * are non-null.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.AddressErrorChanged
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.AddressSuccessfullyChanged
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.AllowPush
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.BottomSheet
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.EditOrder
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.Navigation
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.Navigation.OpenCanNotEditAgain
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.QrCodeBottomSheet.ShowFullQrCodeBottomSheet
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.Support
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.OrderStatusState.BottomSheetDataState
import com.torletor.platform.orderstatus.mvi.OrderStatusState.OnBoardingQrCodeState
import com.torletor.platform.orderstatus.mvi.OrderStatusState.OnBoardingWillBeSoonState
import com.torletor.platform.orderstatus.mvi.OrderStatusState.QrCodeOfOrder
import com.torletor.platform.orderstatus.mvi.OrderStatusState.WillBeSoonState

/**
 * Implementing Function2 lets callers apply the reducer as reducer(effect, state). The result type
 * is nullable, but every branch written in this class returns a state. Results of the delegated
 * reducers are passed through unchanged.
 */
internal class OrderStatusReducer :
    Function2<OrderStatusEffect, OrderStatusState, OrderStatusState?> {

    /**
     * Runs the state machine of the allow-push prompt. Show opens it with fresh flags, and Click
     * or StartSettings mark it as processing. Patch.Start also marks processing, and a Patch
     * result, a dismissal or a return from settings hides it and clears the clicked button and
     * exception flag.
     */
    private fun reduceAllowPush(
        push: OrderStatusEffect.AllowPush,
        state: OrderStatusState,
    ): OrderStatusState? {
        return when (push) {
            // No field of the prompt depends on this effect, so the state is returned as is.
            AllowPush.CheckEligibility -> {
                state
            }

            AllowPush.Show -> {
                val allowPushVisibility = state.allowPushState.visibility
                // The state is rebuilt rather than copied, so every field except visibility takes
                // the positional values given here. Any clicked button or processing flag left
                // over from an earlier showing is dropped.
                val updatedAllowPush =
                    OrderStatusState.AllowPushState(allowPushVisibility.updateToShow(), null, false, false, true)
                state.copy(allowPushState = updatedAllowPush)
            }

            is AllowPush.Dismiss -> {
                val allowPushState = state.allowPushState
                val allowPushVisibility = allowPushState.visibility
                val updatedAllowPush = allowPushState.copy(
                    visibility = allowPushVisibility.updateToHide(),
                    eventClickedButtonType = null,
                    isProcessing = false,
                    isAllowPushSideEffectExceptionThrown = false
                )
                state.copy(allowPushState = updatedAllowPush)
            }

            is AllowPush.Click -> {
                val allowPushState = state.allowPushState
                // This guard ignores a second click while one is in flight, so the first button
                // type is kept. For example, Click(A) and then Click(B) before Patch.Success or
                // Patch.Error leaves eventClickedButtonType as A.
                if (!allowPushState.isProcessing) {
                    val updatedAllowPush = allowPushState.copy(
                        isProcessing = true,
                        eventClickedButtonType = push.buttonType
                    )
                    state.copy(allowPushState = updatedAllowPush)
                } else {
                    state
                }
            }

            is AllowPush.StartSettings -> {
                val allowPushState = state.allowPushState
                // Unlike Click, this sets processing without checking it first and raises
                // isAllowPushSideEffectExceptionThrown. That flag stays true until
                // ReturnedFromSettings, Dismiss, Patch.Success or Patch.Error resets it.
                val updatedAllowPush = allowPushState.copy(
                    isProcessing = true,
                    isAllowPushSideEffectExceptionThrown = true,
                    eventClickedButtonType = push.buttonType
                )
                state.copy(allowPushState = updatedAllowPush)
            }

            is AllowPush.ReturnedFromSettings -> {
                val allowPushState = state.allowPushState
                val allowPushVisibility = allowPushState.visibility
                val updatedAllowPush = allowPushState.copy(
                    isProcessing = false,
                    visibility = allowPushVisibility.updateToHide(),
                    eventClickedButtonType = null,
                    isAllowPushSideEffectExceptionThrown = false
                )
                state.copy(allowPushState = updatedAllowPush)
            }

            // Only processing is set here, so the button type recorded by Click and the current
            // visibility both carry through.
            AllowPush.Patch.Start -> {
                val allowPushState = state.allowPushState
                val updatedAllowPush = allowPushState.copy(
                    isProcessing = true
                )
                state.copy(allowPushState = updatedAllowPush)
            }

            AllowPush.Patch.Success -> {
                val allowPushState = state.allowPushState
                val allowPushVisibility = allowPushState.visibility
                val updatedAllowPush = allowPushState.copy(
                    isProcessing = false,
                    visibility = allowPushVisibility.updateToHide(),
                    eventClickedButtonType = null,
                    isAllowPushSideEffectExceptionThrown = false
                )
                state.copy(allowPushState = updatedAllowPush)
            }

            // An error is reduced exactly like success: the prompt hides and all its flags reset,
            // so a failed patch does not keep it on screen.
            AllowPush.Patch.Error -> {
                val allowPushState = state.allowPushState
                val allowPushVisibility = allowPushState.visibility
                val updatedAllowPush = allowPushState.copy(
                    isProcessing = false,
                    visibility = allowPushVisibility.updateToHide(),
                    eventClickedButtonType = null,
                    isAllowPushSideEffectExceptionThrown = false
                )
                state.copy(allowPushState = updatedAllowPush)
            }
        }
    }

    override fun invoke(
        effect: OrderStatusEffect,
        state: OrderStatusState
    ): OrderStatusState? {
        // These are read once before the match, and the branches build their copies from them.
        // They always equal the fields of the incoming state, because that state is never
        // modified.
        val commonBottomSheetVisibilityState = state.commonBottomSheetVisibilityState
        val commentState = state.commentState
        return when (effect) {
            is OrderStatusEffect.LoadOrder.Start -> {
                // A silent reload keeps the current order and shows no spinner. A non-silent one
                // clears the order and sets loading, so isSilent=false gives order=null and
                // isLoadingOrder=true. Either way the courier ETA data, readyForRate and
                // isChangingDeliveryType are reset, so stale tracking is not shown against the
                // reloaded order.
                val loadContent = effect.isSilent.not()
                state.copy(
                    order = if (effect.isSilent) state.order else null,
                    isLoadingOrder = loadContent,
                    isChangingDeliveryType = false,
                    readyForRate = false,
                    courierTimeTrackState = state.courierTimeTrackState.copy(
                        isTaxiCourier = null,
                        courierEta = null,
                        isEtaLoadFailed = false
                    )
                )
            }

            is OrderStatusEffect.LoadOrder.Success -> state.copy(
                order = effect.order,
                isLoadingOrder = effect.isLoadingOrder,
                failedEffectError = null,
                commentState = commentState.copy(
                    buyerNote = effect.order.orderBuyerNote
                ),
                typeOrder = effect.deliveryType,
                isSellersSku = effect.isSellersSku,
                bannersIsShouldLoadAndShown = effect.bannersIsShouldLoadAndShown,
                readyForRate = effect.readyForRate,
                qrSkeletonHint = effect.qrSkeletonHint,
                noProductState = state.noProductState.copy(
                    selected = effect.order.noProductActionId,
                    draftSelected = effect.order.noProductActionId,
                ),
            )

            is OrderStatusEffect.LoadOrder.Error -> state.copy(
                isLoadingOrder = false,
                failedEffectError = effect.failedEffectError
            )

            is OrderStatusEffect.LoadPaymentType.Start -> state.copy(
                isLoadingPaymentType = true
            )

            is OrderStatusEffect.LoadPaymentType.Success -> state.copy(
                isLoadingPaymentType = false,
                isNeedToLockEditPayments = effect.isNeedToLockEditPayments
            )

            is OrderStatusEffect.LoadPaymentType.Error -> state.copy(
                isLoadingPaymentType = false,
                isNeedToLockEditPayments = true
            )

            is OrderStatusEffect.RepeatOrder.Start -> state.copy(
                isRepeatingOrder = true
            )

            is OrderStatusEffect.RepeatOrder.Success -> state.copy(
                isRepeatingOrder = false
            )

            is OrderStatusEffect.RepeatOrder.Error -> state.copy(
                isRepeatingOrder = false
            )

            is OrderStatusEffect.LifecycleChanged -> state.copy(lifecycleState = effect.lifecycleState)

            is OrderStatusEffect.UserUpdated -> state.copy(user = effect.user)

            is OrderStatusEffect.StartOrderEditing -> StartOrderEditingReducer.invoke(effect, state)

            is OrderStatusEffect.DeliveryIntervals -> DeliveryIntervalsReducer.invoke(
                effect,
                state
            )

            is OrderStatusEffect.Address -> AddressReducer.invoke(effect, state)

            is OrderStatusEffect.Comment -> CommentReducer.invoke(effect, state)

            is OrderStatusEffect.NoProduct -> NoProductReducer.invoke(effect, state)

            is OrderStatusEffect.Navigation.OpenOrderDetails -> state.copy(
                isLoadingOrderDetails = false
            )

            is OrderStatusEffect.Navigation.OpenDeliveryAddress -> state.copy(
                commonBottomSheetVisibilityState =
                commonBottomSheetVisibilityState.updateToHide()
            )

            is OrderStatusEffect.Navigation.OpenDeliveryIntervals -> state.copy(
                commonBottomSheetVisibilityState =
                commonBottomSheetVisibilityState.updateToHide()
            )

            is OrderStatusEffect.Navigation.OpenOrderEdit -> state.copy(
                isChangingDeliveryType = false
            )

            is OrderStatusEffect.ChangeDeliveryType -> state.copy(
                isChangingDeliveryType = true
            )

            // This branch must stay above the generic Navigation branch. A when takes the first
            // matching branch, so moving it below would make this effect return the state
            // unchanged and leave isStartingOrderEditing set.
            OpenCanNotEditAgain -> state.copy(
                isStartingOrderEditing = false
            )

            is Navigation -> state
            // These effects, and any Navigation effect not matched above, carry no state change in
            // this reducer and return the state unchanged.
            OrderStatusEffect.RepeatLastFailedEffect -> state
            OrderStatusEffect.InitialEffect -> state
            OrderStatusEffect.ThanksBannerShown -> state

            is BottomSheet.State -> state.copy(
                commonBottomSheetVisibilityState = commonBottomSheetVisibilityState.update(
                    effect.isShow
                )
            )

            // The edit-order, about-pickup and full-QR-code contents share one common bottom
            // sheet. Opening any of them overwrites bottomSheetDataState, so only the most
            // recently opened content is shown.
            EditOrder.Open -> state.copy(
                commonBottomSheetVisibilityState = commonBottomSheetVisibilityState.updateToShow(),
                bottomSheetDataState = BottomSheetDataState.EDIT_ORDER
            )

            is OrderStatusEffect.AboutPickup.Show -> state.copy(
                commonBottomSheetVisibilityState = commonBottomSheetVisibilityState.updateToShow(),
                bottomSheetDataState = BottomSheetDataState.ABOUT_PICKUP
            )

            // Only the flag is set; dismissing through DismissOnboarding below is the only branch
            // here that clears it.
            OrderStatusEffect.EditPayment.ShowOnboarding -> state.copy(
                isShowPaymentsOnboarding = true
            )

            OrderStatusEffect.EditPayment.DismissOnboarding -> state.copy(
                isShowPaymentsOnboarding = false
            )

            // The onboarding state is replaced with a new single-flag value instead of being
            // copied, and CompleteOnBoarding below sets it back to false the same way.
            OrderStatusEffect.OnBoardingWillBeSoon.ShowOnBoarding -> state.copy(
                onBoardingWillBeSoonState = OnBoardingWillBeSoonState(true)
            )

            // Completing the onboarding builds a new state with the flag false, which hides it
            // again.
            OrderStatusEffect.OnBoardingWillBeSoon.CompleteOnBoarding -> state.copy(
                onBoardingWillBeSoonState = OnBoardingWillBeSoonState(false)
            )

            is OrderStatusEffect.WillBeSoon.Clicked -> state.copy(
                willBeSoonState = WillBeSoonState(orderId = state.orderId, isClicked = true)
            )

            is OrderStatusEffect.WillBeSoon.Success -> state.copy(
                isLoadingOrder = false,
                order = state.order?.copy(
                    state = state.order.state?.copy(code = OrderStateCode.ORDER_PREPARING)
                )
            )

            is OrderStatusEffect.WillBeSoon.Error -> state.copy(
                isLoadingOrder = false
            )

            is OrderStatusEffect.AboutPickup.More -> state

            // The common sheet is hidden in the same copy that shows the comment sheet, so the two
            // sheets are never visible together.
            OrderStatusEffect.OrderStatusAnalytics.OnCommentToPickerClicked -> {
                val commentVisibility = commentState.bottomSheetVisibilityState
                state.copy(
                    commonBottomSheetVisibilityState = commonBottomSheetVisibilityState.updateToHide(),
                    commentState = commentState.copy(
                        bottomSheetVisibilityState = commentVisibility.updateToShow()
                    )
                )
            }

            is OrderStatusEffect.CartItemClearAdd -> CartItemClearAddReducer.invoke(effect, state)

            // Address change results need no state change here, so both the success and error
            // effects return the state unchanged.
            AddressSuccessfullyChanged -> state

            is AddressErrorChanged -> state

            is ShowFullQrCodeBottomSheet -> {
                // The QR sheet replaces whatever content the common sheet held. A new
                // QrCodeOfOrder is built from the effect's URL with false as its second argument,
                // discarding the previous QR code state.
                state.copy(
                    commonBottomSheetVisibilityState = commonBottomSheetVisibilityState.updateToShow(),
                    bottomSheetDataState = BottomSheetDataState.FULL_QR_CODE,
                    qrCodeState = QrCodeOfOrder(qrCodeUrl = effect.qrCodeUrl, false),
                )
            }

            // Hide and Show set isSupportEnabled outright, so repeating either effect gives the
            // same state.
            Support.Hide -> state.copy(isSupportEnabled = false)

            Support.Show -> state.copy(isSupportEnabled = true)

            is OrderStatusEffect.Support.SetState -> state.copy(supportMethodViewState = effect.state)

            // FetchState changes nothing here. The state is only updated when a SetState effect
            // arrives with the view state.
            Support.FetchState -> state

            is OrderStatusEffect.OnboardingQrCode.CompleteOnBoarding -> state.copy(
                onBoardingQrCodeState = OnBoardingQrCodeState(isNeedToShowOnBoarding = false)
            )

            is OrderStatusEffect.OnboardingQrCode.ShowOnBoarding -> state.copy(
                onBoardingQrCodeState = OnBoardingQrCodeState(isNeedToShowOnBoarding = true)
            )

            is OrderStatusEffect.OrderStatusCmsConstructor -> CmsConstructorReducer.invoke(
                effect,
                state
            )

            is OrderStatusEffect.AllowPush -> reduceAllowPush(effect, state)

            is OrderStatusEffect.OnboardEditing -> OnboardEditingReducer.invoke(effect, state)

            is OrderStatusEffect.LoadQrCode -> QrCodeReducer.invoke(effect, state)

            is OrderStatusEffect.LeaveOrderAtDoorError ->
                state

            is OrderStatusEffect.CourierTimeTrack ->
                CourierTimeTrackReducer.invoke(effect, state)
            is OrderStatusEffect.AddEmail -> {
                // Email effects go to AddEmailReducer. Any effect not matched by an earlier branch
                // reaches the else below and leaves the state unchanged.
                AddEmailReducer.invoke(effect, state)
            }

            else -> state
        }
    }
}
