package com.torletor.platform.cart.checkout.mvi.reducer

import com.torletor.platform.cart.android.payment.reducer.PaymentReducer
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.mvi.CheckoutState.BottomSheetDataState
import com.torletor.platform.cart.checkout.mvi.getPreviousSteps
import com.torletor.platform.cart.common.mvi.PromoEffectHandler

internal class CheckoutReducer : (CheckoutEffect, CheckoutState) -> CheckoutState {

    private val promoEffectHandler = PromoEffectHandler()

    override fun invoke(effect: CheckoutEffect, state: CheckoutState): CheckoutState = when (effect) {
        is CheckoutEffect.NoProduct -> NoProductReducer(effect, state)
        is CheckoutEffect.PickupMyself -> PickupMyselfReducer(effect, state)
        is CheckoutEffect.Points -> PointsReducer(effect, state)
        is CheckoutEffect.SnackBar -> SnackBarReducer(effect, state)
        is CheckoutEffect.LoadResult -> loadResultReducer(effect, state)
        is CheckoutEffect.BottomSheet -> bottomSheetReducer(effect, state)
        is CheckoutEffect.Comments -> commentsReducer(effect, state)
        is CheckoutEffect.ChangeAddressInfo -> changeAddressInfoReducer(effect, state)
        is CheckoutEffect.EmailReceipt -> emailReceiptReducer(effect, state)
        is CheckoutEffect.CallPaymentMethodsEffect ->
            state.copy(paymentState = PaymentReducer(effect.paymentEffect, state.paymentState))
        is CheckoutEffect.CallPromoEffect ->
            state.copy(promo = promoEffectHandler(effect.promoEffect, state.promo))
        is CheckoutEffect.Loading -> state.copy(isLoading = effect.isLoading)
        is CheckoutEffect.ActionLoading -> state.copy(isActionLoading = effect.isLoading)
        is CheckoutEffect.ExternalCartLoading -> state.copy(externalCartLoad = effect.isLoading)
        is CheckoutEffect.FullScreenError -> state.copy(error = effect.throwable, isLoading = false)
        is CheckoutEffect.FullScreenBaseError -> state.copy(baseError = effect.error, isLoading = false)
        is CheckoutEffect.LifecycleChanged -> state.copy(lifecycleState = effect.lifecycleState)
        is CheckoutEffect.AdultGoods -> state.copy(cartHasAdultGoods = effect.isAdult)
        is CheckoutEffect.DeliveryTypeFetched -> state.copy(deliveryType = effect.deliveryType)
        is CheckoutEffect.Init -> state.copy(error = null, baseError = null)
        is CheckoutEffect.InitialLoadingSuccess -> state.copy(
            isLoading = false,
            isInitiated = true,
            error = null,
            baseError = null,
            hasAdultAndAllowedOnlineItems = effect.isAdult
        )
        is CheckoutEffect.CanAcceptEarly.ChangedByUser -> state.copy(canAcceptEarlyEnabled = effect.isEnabled)
        is CheckoutEffect.Intervals.ChangeInterval -> state.copy(
            deliveryIntervalsState = state.deliveryIntervalsState.copy(
                interval = state.deliveryIntervalsState.nearestDeliveryInterval
                    .firstOrNull { it.id == effect.intervalId } ?: state.deliveryIntervalsState.interval
            )
        )
        is CheckoutEffect.Intervals.ChangeTab -> state.copy(
            deliveryIntervalsState = state.deliveryIntervalsState.copy(selectedIntervalTab = effect.tab)
        )
        is CheckoutEffect.IntervalsJumped.ShowIntervalJumpedPopUp -> state.copy(
            intervalJumpedState = state.intervalJumpedState.copy(isIntervalJumped = true, isTmsError = true)
        )
        is CheckoutEffect.IntervalsJumped.ContinueClose,
        is CheckoutEffect.IntervalsJumped.OrderAddSuccess -> state.copy(
            intervalJumpedState = state.intervalJumpedState.copy(isIntervalJumped = false, isTmsError = false)
        )
        is CheckoutEffect.SwitchStep.ChangeStep -> state.copy(
            currentStep = effect.step,
            completedSteps = state.completedSteps +
                getPreviousSteps(effect.step, state.supportsCheckoutSettingsStep)
        )
        is CheckoutEffect.DoorBellSettings.Received -> state.copy(
            withoutADoorbellChecked = effect.checked == true,
            initialWithoutADoorbellValue = effect.checked == true
        )
        is CheckoutEffect.DoorBellSettings.SwitchWithoutDoorbellStatus ->
            state.copy(withoutADoorbellChecked = effect.isWithoutDoorbell)
        is CheckoutEffect.LeaveOrderAtDoorSettings.Initialized -> state.copy(
            leaveOrderAtDoorState = state.leaveOrderAtDoorState.copy(
                isChecked = effect.checked,
                initialValue = effect.checked,
                isEnabled = effect.disabledReason == com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason.None,
                disabledReason = effect.disabledReason
            )
        )
        is CheckoutEffect.LeaveOrderAtDoorSettings.Received -> state.copy(
            leaveOrderAtDoorState = state.leaveOrderAtDoorState.copy(isChecked = effect.checked)
        )
        is CheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatus -> state.copy(
            leaveOrderAtDoorState = state.leaveOrderAtDoorState.copy(isChecked = effect.leaveOrderAtDoor)
        )
        is CheckoutEffect.Dialog.Dismiss -> state.copy(dialogState = state.dialogState.copy(isVisible = false))
        is CheckoutEffect.TryToCheckout -> state.copy(loadingState = CheckoutState.LoadingState.CHECKOUT)
        is CheckoutEffect.Navigation.CheckoutFinish -> state.copy(loadingState = CheckoutState.LoadingState.IDLE)
        else -> state
    }

    private fun loadResultReducer(effect: CheckoutEffect.LoadResult, state: CheckoutState): CheckoutState = when (effect) {
        is CheckoutEffect.LoadResult.Address -> state.copy(
            deliveryAddressState = CheckoutState.DeliveryAddressState(effect.address),
            deliveryAddressInputState = state.deliveryAddressInputState.copy(
                flatInput = effect.address?.flatNumber.orEmpty(),
                entranceInput = effect.address?.entranceNumber,
                floorInput = effect.address?.flatFloor,
                intercomInput = effect.address?.intercom,
                comment = effect.address?.information.orEmpty(),
                isPrivateHouse = effect.address?.isVacationHome == true
            ),
            waitForNewAddress = false
        )
        is CheckoutEffect.LoadResult.Store -> state.copy(
            pickupStoreState = CheckoutState.PickupStoreState(effect.store, state.pickupStoreState?.isNearestShopAvailable ?: false)
        )
        is CheckoutEffect.LoadResult.Cart -> state.copy(
            cartId = effect.cartId,
            isIdVerificationRequired = effect.isIdVerificationRequired,
            summaryState = CheckoutState.SummaryState(
                goodsCount = effect.positionsCount,
                goodsPriceWithDiscount = effect.totalWithDiscount,
                assemblyPrice = effect.assemblyPrice,
                deliveryPrice = effect.deliveryPrice,
                isIncreasedDemand = effect.isIncreasedDemand,
                saving = effect.goodsSumFromItems,
                discountValue = effect.discountValue,
                pointsValue = effect.pointsValue,
                stampsValue = effect.chips,
                summary = effect.totalPrice,
                withLenta = effect.savingValue,
                baseTotalCost = effect.sum
            )
        )
        is CheckoutEffect.LoadResult.Interval -> state.copy(
            deliveryIntervalsState = state.deliveryIntervalsState.copy(
                interval = effect.interval,
                nearestDeliveryInterval = effect.intervals.ifEmpty { state.deliveryIntervalsState.nearestDeliveryInterval }
            ),
            intervalJumpedState = if (effect.updatedByUser) {
                state.intervalJumpedState.copy(selectedIntervalId = effect.interval?.id)
            } else {
                state.intervalJumpedState
            }
        )
        is CheckoutEffect.LoadResult.DeliveryIntervals -> state.copy(
            deliveryIntervalsState = state.deliveryIntervalsState.copy(
                deliveryIntervals = effect.deliveryIntervals,
                interval = effect.selectedInterval ?: state.deliveryIntervalsState.interval,
                isLoading = effect.isLoading
            )
        )
        is CheckoutEffect.LoadResult.IntervalJumped -> state.copy(
            intervalJumpedState = state.intervalJumpedState.copy(
                isIntervalJumped = true,
                deliveryIntervalNearest = effect.interval,
                selectedIntervalId = effect.interval.nearestInterval.id
            )
        )
        is CheckoutEffect.LoadResult.PaymentTypeResult -> state.copy(
            paymentMethod = CheckoutState.PaymentMethod(
                paymentType = effect.paymentType,
                showAction = effect.hasAvailablePaymentTypes,
                haveBindings = effect.hasAvailableBindings,
                listActions = effect.actions
            )
        )
        is CheckoutEffect.LoadResult.Promo -> state.copy(
            promo = state.promo.copy(
                cartPromocodeList = effect.cartPromocodeList,
                promocodeActionList = effect.promocodeActionList,
                activePromocode = effect.activePromocode,
                clipboardCachePromocode = effect.copiedPromocode
            )
        )
        is CheckoutEffect.LoadResult.Points -> state.copy(
            points = state.points.copy(
                isLoading = false,
                appliablePoints = effect.appliablePoints,
                appliablePercent = effect.appliablePercent,
                isApplied = effect.isPointsShown,
                isLimitApplyPointsExperimentEnabled = effect.isPercentShown,
                promoAndBonusExperimentEnabled = effect.isDeltaShown,
                isUsePointAccess = effect.isUsePointAccess,
                deltaMinimalCost = effect.deltaMinimalCost,
                isError = false
            )
        )
        is CheckoutEffect.LoadResult.NoGoods -> state.copy(
            noProductActions = effect.configNoProductActions,
            noProductAction = effect.selectedNoProductAction,
            noProductSelectedAction = effect.selectedNoProductAction
        )
        is CheckoutEffect.LoadResult.StoreLegendResult -> state.copy(storeLegend = effect.legend)
        is CheckoutEffect.LoadResult.CanAcceptEarly -> state.copy(canAcceptEarlyEnabled = effect.canAcceptEarly)
        is CheckoutEffect.LoadResult.PickerComment -> state.copy(
            commentsState = state.commentsState.copy(
                savedPickerComment = effect.comment,
                unsavedPickerComment = effect.comment
            )
        )
        is CheckoutEffect.LoadResult.UserInfo -> state.copy(
            emailReceiptState = state.emailReceiptState.copy(
                isNewUser = effect.isNewUser,
                userEmail = effect.email,
                isEmailConfirmed = effect.emailVerified,
                isEmailReceiptEnabled = effect.isEmailReceiptEnabled,
                bottomSheetEmail = effect.email.orEmpty()
            )
        )
        else -> state
    }

    private fun bottomSheetReducer(effect: CheckoutEffect.BottomSheet, state: CheckoutState): CheckoutState {
        val sheet = when (effect) {
            is CheckoutEffect.BottomSheet.State -> return state.copy(isShowBottomSheet = effect.isVisible)
            CheckoutEffect.BottomSheet.ChangedSumOfCart -> BottomSheetDataState.CART_CHANGES_SUM
            CheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks -> BottomSheetDataState.LEAVE_ORDER_AT_DOOR_HOW_IT_WORKS
            CheckoutEffect.BottomSheet.ShowAboutPromoConditions -> BottomSheetDataState.ABOUT_PROMO_CONDITIONS
            CheckoutEffect.BottomSheet.ShowAddNewPaymentMethod -> BottomSheetDataState.ADD_NEW_PAYMENT_METHOD
            CheckoutEffect.BottomSheet.ShowAssemblyInfo -> BottomSheetDataState.IDENTIFICATION_TYPE
            CheckoutEffect.BottomSheet.ShowCartChanged -> BottomSheetDataState.CART_CHANGES_ADDRESS
            CheckoutEffect.BottomSheet.ShowCartChangedByRecMethodChanged -> BottomSheetDataState.CART_CHANGES_FULFILLMENT_TYPE
            CheckoutEffect.BottomSheet.ShowCartChangedOnCheckout -> BottomSheetDataState.CART_CHANGES_TIME
            CheckoutEffect.BottomSheet.ShowComments -> BottomSheetDataState.COMMENTS_TO_PICKER_AND_COURIER
            CheckoutEffect.BottomSheet.ShowCommentsToPicker -> BottomSheetDataState.COMMENT_TO_PICKER
            CheckoutEffect.BottomSheet.ShowIntervalJumped -> BottomSheetDataState.INTERVALS_JUMPED
            is CheckoutEffect.BottomSheet.ShowNoIntervals -> return state.copy(
                isShowBottomSheet = true,
                bottomSheetDataState = BottomSheetDataState.NO_INTERVALS_INFO,
                noIntervalsSnackMessage = effect.message
            )
            is CheckoutEffect.BottomSheet.ShowNoPlannedIntervals -> return state.copy(
                isShowBottomSheet = true,
                bottomSheetDataState = BottomSheetDataState.NO_PLANNED_INTERVALS_INFO,
                noPlannedIntervalsNotice = effect.message
            )
            CheckoutEffect.BottomSheet.ShowNoProduct -> BottomSheetDataState.INFORMATION_NO_ACTIVE_PRODUCT_ACTION_SELECTED_PROMPT
            CheckoutEffect.BottomSheet.ShowPaymentOnboarding -> BottomSheetDataState.HOW_IT_WORKS_PAYMENT
            is CheckoutEffect.BottomSheet.ShowPromo -> BottomSheetDataState.PROMO_BOTTOM_SHEET
            CheckoutEffect.BottomSheet.WithoutDoorBellHowItWorks -> BottomSheetDataState.WITHOUT_A_DOORBELL_HOW_IT_WORKS
        }
        return state.copy(isShowBottomSheet = true, bottomSheetDataState = sheet)
    }

    private fun commentsReducer(effect: CheckoutEffect.Comments, state: CheckoutState): CheckoutState {
        val comments = state.commentsState
        return state.copy(
            commentsState = when (effect) {
                is CheckoutEffect.Comments.CourierCommentChanged -> comments.copy(unsavedCourierComment = effect.comment)
                is CheckoutEffect.Comments.PickerCommentChanged -> comments.copy(unsavedPickerComment = effect.comment)
                is CheckoutEffect.Comments.SwitchTab -> comments.copy(selectedTab = effect.tab)
                CheckoutEffect.Comments.Apply.Start -> comments.copy(isLoading = true)
                CheckoutEffect.Comments.Apply.Success,
                CheckoutEffect.Comments.Apply.Error -> comments.copy(isLoading = false)
                is CheckoutEffect.Comments.Apply.CourierCommentUpdated -> comments.copy(savedCourierComment = effect.comment)
                is CheckoutEffect.Comments.Apply.PickerCommentUpdated -> comments.copy(savedPickerComment = effect.comment)
                CheckoutEffect.Comments.SendPickerComment -> comments
            }
        )
    }

    private fun changeAddressInfoReducer(effect: CheckoutEffect.ChangeAddressInfo, state: CheckoutState): CheckoutState {
        val input = state.deliveryAddressInputState
        return state.copy(
            deliveryAddressInputState = when (effect) {
                is CheckoutEffect.ChangeAddressInfo.SetEntrance -> input.copy(entranceInput = effect.entrance)
                is CheckoutEffect.ChangeAddressInfo.SetFlat -> input.copy(flatInput = effect.flat, isFlatInputError = false)
                is CheckoutEffect.ChangeAddressInfo.SetFloor -> input.copy(floorInput = effect.floor)
                is CheckoutEffect.ChangeAddressInfo.SetIntercom -> input.copy(intercomInput = effect.intercom)
                CheckoutEffect.ChangeAddressInfo.SwitchPrivateHouseStatus -> input.copy(isPrivateHouse = input.isPrivateHouse.not())
                is CheckoutEffect.ChangeAddressInfo.Save.Check -> input.copy(
                    isForwardLoading = state.currentStep < effect.step,
                    isBackwardLoading = state.currentStep > effect.step
                )
                CheckoutEffect.ChangeAddressInfo.Save.Start -> input.copy(isSaveInProgress = true)
                CheckoutEffect.ChangeAddressInfo.Save.Success -> input.copy(isSaveInProgress = false, isFlatInputError = false)
                is CheckoutEffect.ChangeAddressInfo.Save.Error -> input.copy(
                    isSaveInProgress = false,
                    isFlatInputError = effect.hasFlatInputError
                )
            }
        )
    }

    private fun emailReceiptReducer(effect: CheckoutEffect.EmailReceipt, state: CheckoutState): CheckoutState {
        val email = state.emailReceiptState
        return when (effect) {
            is CheckoutEffect.EmailReceipt.EmailChanged -> state.copy(
                emailReceiptState = email.copy(bottomSheetEmail = effect.email, isEmailValidationError = false)
            )
            CheckoutEffect.EmailReceipt.SaveEmail -> state.copy(emailReceiptState = email.copy(isSaving = true))
            is CheckoutEffect.EmailReceipt.SaveSuccess -> state.copy(
                isShowBottomSheet = false,
                emailReceiptState = email.copy(
                    isSaving = false,
                    userEmail = effect.email,
                    isEmailFilledOnCheckout = true
                )
            )
            is CheckoutEffect.EmailReceipt.SaveError -> state.copy(
                emailReceiptState = email.copy(isSaving = false, isEmailValidationError = true)
            )
            CheckoutEffect.EmailReceipt.BlockPressed -> state.copy(
                isShowBottomSheet = true,
                bottomSheetDataState = BottomSheetDataState.ADD_EMAIL,
                emailReceiptState = email.copy(bottomSheetEmail = email.userEmail.orEmpty())
            )
            CheckoutEffect.EmailReceipt.BlockShown -> state.copy(emailReceiptState = email.copy(wasShownAnalyticsSent = true))
            CheckoutEffect.EmailReceipt.DismissBottomSheet -> state.copy(
                isShowBottomSheet = false,
                emailReceiptState = email.copy(isSaving = false)
            )
            CheckoutEffect.EmailReceipt.BottomSheetShown,
            CheckoutEffect.EmailReceipt.ConfirmPressed -> state
        }
    }
}
