package com.torletor.platform.cart.checkout.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.DeliveryTab
import com.torletor.platform.cart.common.mvi.state.PointsState
import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import com.torletor.platform.toggle.values.ExpCheckoutEmailCollect
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import java.math.BigDecimal

data class CheckoutState(
    val error: Throwable?,
    val baseError: BaseError?,
    val isLoading: Boolean,
    val loadingState: LoadingState,
    val cartId: String?,
    val summaryState: SummaryState?,
    val deliveryAddressInputState: DeliveryAddressInputState,
    val intervalJumpedState: IntervalJumpedState,
    val deliveryAddressState: DeliveryAddressState?,
    val noProductActions: List<NoProductAction>,
    val deliveryIntervalsState: DeliveryIntervalState,
    val isActionLoading: Boolean,
    val paymentMethod: PaymentMethod?,
    val paymentState: PaymentState,
    val promo: PromoState,
    val points: PointsState,
    val pickupStoreState: PickupStoreState?,
    val storeLegend: List<StoreLegend>,
    val noProductSelectedAction: NoProductAction?,
    val isShowBottomSheet: Boolean,
    val bottomSheetDataState: BottomSheetDataState,
    val noProductAction: NoProductAction?,
    val noIntervalsSnackMessage: String?,
    val commentsState: CommentsState,
    val cartHasAdultGoods: Boolean,
    val noPlannedIntervalsNotice: String?,
    val checkoutDeliveryIntervalType: CheckoutDeliveryIntervalType,
    val lifecycleState: LifecycleState,
    val isInitiated: Boolean,
    val dialogState: DialogState,
    val hasAdultAndAllowedOnlineItems: Boolean,
    val deliveryType: DeliveryType,
    val isIdVerificationRequired: Boolean,
    val currentStep: CheckoutStep,
    val completedSteps: Set<CheckoutStep>,
    val externalCartLoad: Boolean,
    val showQrCnc: Boolean,
    val supportsLoyaltyPoints: Boolean,
    val supportsCheckoutSettingsStep: Boolean,
    val expCanAcceptEarly: Boolean,
    val expPinCreateButton: Boolean,
    val expWithoutADoorbell: ExpWithoutADoorbellType,
    val withoutADoorbellChecked: Boolean,
    val initialWithoutADoorbellValue: Boolean,
    val expAutoFillCoupon: Boolean,
    val waitForNewAddress: Boolean,
    val pickupMyselfState: PickupMyselfState,
    val expFromStoreMyself: Boolean,
    val expTwoIntervals: Boolean,
    val canAcceptEarlyEnabled: Boolean,
    val leaveOrderAtDoorState: LeaveOrderAtDoorState,
    val emailReceiptState: EmailReceiptState,
    val expCheckoutPaymentOnboarding: Boolean = false
) {

    val isNewUser: Boolean
        get() = emailReceiptState.isNewUser

    enum class LoadingState {
        IDLE,
        CHECKOUT
    }

    enum class BottomSheetDataState {
        PROMO_BOTTOM_SHEET,
        INFORMATION_NO_ACTIVE_PRODUCT_ACTION_SELECTED_PROMPT,
        IDENTIFICATION_TYPE,
        HOW_IT_WORKS_PAYMENT,
        COMMENTS_TO_PICKER_AND_COURIER,
        COMMENT_TO_PICKER,
        ADD_NEW_PAYMENT_METHOD,
        CART_CHANGES_ADDRESS,
        CART_CHANGES_FULFILLMENT_TYPE,
        CART_CHANGES_TIME,
        INTERVALS_JUMPED,
        WITHOUT_A_DOORBELL_HOW_IT_WORKS,
        ABOUT_PROMO_CONDITIONS,
        LEAVE_ORDER_AT_DOOR_HOW_IT_WORKS,
        CART_CHANGES_SUM,
        NO_PLANNED_INTERVALS_INFO,
        NO_INTERVALS_INFO,
        ADD_EMAIL
    }

    enum class DialogType {
        SBERBANK
    }

    data class DialogState(
        val isVisible: Boolean = false,
        val type: DialogType = DialogType.SBERBANK
    )

    data class PromoError(
        val text: String?,
        val clearErrorTextAfterDelay: Boolean
    )

    data class SummaryState(
        val goodsCount: Int,
        val goodsPriceWithDiscount: BigDecimal?,
        val assemblyPrice: BigDecimal?,
        val deliveryPrice: BigDecimal?,
        val isIncreasedDemand: Boolean,
        val saving: BigDecimal?,
        val discountValue: BigDecimal?,
        val pointsValue: BigDecimal?,
        val stampsValue: BigDecimal?,
        val summary: BigDecimal?,
        val withLenta: BigDecimal?,
        val baseTotalCost: BigDecimal?
    )

    data class DeliveryAddressInputState(
        val flatInput: String,
        val entranceInput: String?,
        val floorInput: String?,
        val intercomInput: String?,
        val comment: String,
        val isPrivateHouse: Boolean,
        val isFlatInputError: Boolean,
        val isSaveInProgress: Boolean,
        val isForwardLoading: Boolean,
        val isBackwardLoading: Boolean
    )

    data class IntervalJumpedState(
        val isIntervalJumped: Boolean,
        val isTmsError: Boolean,
        val deliveryIntervalNearest: DeliveryIntervalNearestDetails?,
        val isNearestLoading: Boolean,
        val selectedIntervalId: String?,
        val isClosed: Boolean,
        val isContinued: Boolean
    )

    data class DeliveryAddressState(
        val address: UserAddress?,
        val storeAlias: String? = null
    )

    data class DeliveryIntervalState(
        val interval: DeliveryInterval?,
        val deliveryIntervals: List<DeliveryInterval>,
        val nearestDeliveryInterval: List<DeliveryInterval>,
        val otherDeliveryInterval: DeliveryInterval?,
        val selectedIntervalTab: DeliveryTab,
        val isLoading: Boolean
    )

    data class PaymentMethod(
        val paymentType: PaymentType?,
        val showAction: Boolean,
        val haveBindings: Boolean,
        val listActions: List<Int>
    )

    data class PickupStoreState(
        val store: UserStore?,
        val isNearestShopAvailable: Boolean = false
    )

    data class CommentsState(
        val isLoading: Boolean,
        val selectedTab: CommentTab,
        val unsavedPickerComment: String?,
        val savedPickerComment: String?,
        val unsavedCourierComment: String?,
        val savedCourierComment: String?,
        val forceChangeCounter: Int
    ) {
        enum class CommentTab {
            PICKER,
            COURIER
        }
    }

    data class PickupMyselfState(
        val checked: Boolean,
        val isVisible: Boolean,
        val isAwaitingSwitchResult: Boolean
    )

    data class LeaveOrderAtDoorState(
        val featureEnabled: Boolean,
        val isFeatureNew: Boolean,
        val isChecked: Boolean,
        val isEnabled: Boolean,
        val disabledReason: LeaveOrderAtDoorDisabledReason,
        val initialValue: Boolean = isChecked
    )

    data class EmailReceiptState(
        val expCheckoutEmailCollect: ExpCheckoutEmailCollect,
        val userEmail: String?,
        val isEmailFilledOnCheckout: Boolean,
        val isEmailReceiptEnabled: Boolean?,
        val isCollectionFlowActive: Boolean,
        val wasShownAnalyticsSent: Boolean,
        val isEmailValidationError: Boolean,
        val bottomSheetEmail: String,
        val isSaving: Boolean,
        val isNewUser: Boolean,
        val isEmailConfirmed: Boolean
    )
}
