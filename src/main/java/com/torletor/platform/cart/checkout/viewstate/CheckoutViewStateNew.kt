/*
 * Holds, as one immutable snapshot, every value the checkout screen shows: loading flags and
 * titles, the step list and current step, delivery or pickup details, delivery time, comments,
 * payment, promo and points, totals, receipt options and experiment switches.
 */
package com.torletor.platform.cart.checkout.viewstate

import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.common.viewstate.promo.PromoAndPointsViewState
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import kotlinx.collections.immutable.ImmutableList

/**
 * As a data class it gets generated equals, hashCode and copy, so a change is made by copying with
 * the altered fields. Several fields reuse nested types of CheckoutViewStateOld (full-screen
 * error, bottom sheet, intervals, comments, payment type, summary), so this class depends on that
 * one. fullscreenError is the only nullable field. steps is an ImmutableList, so the list cannot
 * be changed through this reference.
 */
data class CheckoutViewStateNew(
    val isLoading: Boolean,
    val isStepperLoading: Boolean,
    val screenTitle: String,
    val screenSubtitle: String,
    val bottomButtonsViewState: BottomButtonsViewState,
    val fullscreenError: CheckoutViewStateOld.FullScreenError?,
    val bottomSheetViewState: CheckoutViewStateOld.BottomSheetViewState,

    val steps: ImmutableList<CheckoutStepViewState>,
    val currentStep: CheckoutStep,

    val noProductActions: NoProductActionsData,
    val commentsViewState: CommentsToPickerAndCourierViewState,
    val deliveryAddress: AddressViewState,
    val pickupStore: PickupStoreViewState,
    val deliveryIntervalsViewState: CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState,
    val selectedDeliveryIntervalFormatted: String,
    val isDeliveryTimeLocked: Boolean,
    val commentsApplyViewState: CheckoutViewStateOld.CommentsViewState,
    val paymentType: CheckoutViewStateOld.PaymentTypeViewState,
    val paymentMethodsViewState: PaymentViewState,
    val promoAndPointsViewState: PromoAndPointsViewState,
    val summaryViewState: CheckoutViewStateOld.SummaryViewState,
    val checkoutButtonViewState: CheckoutButtonViewState,
    val isAdultWarningVisible: Boolean,
    val isQrCodeReceiveEnabled: Boolean,
    val isPickup: Boolean,
    val supportsLoyaltyPoints: Boolean,
    val expPinCreateButton: Boolean,
    val expWithoutADoorbell: ExpWithoutADoorbellType,
    val withoutADoorbellChecked: Boolean,
    val isShowConditions: Boolean,

    val switchState: SwitchViewState,
    val leaveOrderAtDoorViewState: LeaveOrderAtDoorViewState,
    val emailReceiptViewState: EmailReceiptViewState,
    val emailReceiptSummaryViewState: EmailReceiptSummaryViewState,

    val hidePickupCashReceiptInfo: Boolean,
    val pickupCashReceiptTitle: String,
    val pickupCashReceiptSubtitle: String,
    val usesSimpleCheckoutAddressAndTimeLoadingSkeleton: Boolean,
)
