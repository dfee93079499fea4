package com.torletor.platform.cart.checkout.mvi

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.analytics.CartChangePopUpShowReason
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.MinCartSizeButtonType
import com.torletor.platform.cart.analytics.ResetCanAcceptEarlyReasonType
import com.torletor.platform.cart.analytics.ShipmentTimePressedSource
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.DeliveryTab
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.cart.entity.CartPromoCode
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails
import com.torletor.platform.cart.entity.PromocodeAction
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.payments.entity.TaldaVelParams
import com.torletor.platform.payments.entity.YandexPayParams
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import java.math.BigDecimal

sealed interface CheckoutEffect : CheckoutAction {

    data class ActionLoading(val isLoading: Boolean) : CheckoutEffect

    data class AdultGoods(val isAdult: Boolean) : CheckoutEffect

    data class ButtonClick(val step: CheckoutStep, val button: String?) : CheckoutEffect

    data class CallPaymentMethodsEffect(val paymentEffect: PaymentEffect) : CheckoutEffect

    data class CallPromoEffect(val promoEffect: PromoEffect) : CheckoutEffect

    data class CheckCheckoutState(val forceRefresh: Boolean) : CheckoutEffect

    data object ClearPromoCache : CheckoutEffect

    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : CheckoutEffect

    data class ExternalCartLoading(val isLoading: Boolean) : CheckoutEffect

    data class FullScreenBaseError(val error: BaseError) : CheckoutEffect

    data class FullScreenError(val throwable: Throwable) : CheckoutEffect

    data class GetCartLookup(
        val source: CartLookupSource,
        val generalPromocode: String?,
        val isLoading: Boolean,
        val sendAnalyticsRequestCoupon: Boolean = false
    ) : CheckoutEffect

    data class Init(
        val checkoutState: Boolean,
        val promos: Boolean,
        val skipCheckAvailablePickupOnShopByAlias: Boolean = false,
        val fromPickupSwitch: Boolean = false
    ) : CheckoutEffect

    data class InitialLoadingSuccess(
        val isRefresh: Boolean,
        val isPickup: Boolean,
        val isAdult: Boolean
    ) : CheckoutEffect

    data class LifecycleChanged(val lifecycleState: LifecycleState) : CheckoutEffect

    data class LoadCart(
        val source: LoadCartSource,
        val isIntervalJumped: Boolean = false
    ) : CheckoutEffect

    data class Loading(val isLoading: Boolean) : CheckoutEffect

    data class Modal(val command: Any) : CheckoutEffect

    data class NewPaymentTaldaVelSDK(val params: TaldaVelParams) : CheckoutEffect

    data class NewTaldaVel(val params: TaldaVelParams) : CheckoutEffect

    data class NewYandexPay(val params: YandexPayParams) : CheckoutEffect

    data class OpenPaymentFailed(val orderId: String) : CheckoutEffect

    data class PaymentsReturnLink(val mdOrder: String) : CheckoutEffect

    data object Refresh : CheckoutEffect

    data object TryToCheckout : CheckoutEffect

    enum class CartLookupSource {
        APPLY_CODE,
        CANCEL_CODE
    }

    enum class LoadCartSource {
        CHECKOUT_TRY,
        DELIVERY_ADDRESS,
        DELIVERY_INTERVAL,
        DELIVERY_INTERVAL_JUMPED,
        INTERVAL_ERROR,
        NO_PRODUCT,
        PICKUP_STORE,
        TIME
    }

    sealed interface Analytics : CheckoutEffect {
        data class ApplyCoupon(val cart: Cart) : Analytics
        data object BadgeSbpCheckoutPressed : Analytics
        data class CanAcceptEarlyPressed(val isEnabled: Boolean) : Analytics
        data class CanAcceptEarlyShow(val isEnabled: Boolean) : Analytics
        data object CouponPressed : Analytics
        data object InfoLeaveAtDoor : Analytics
        data object InfoLeaveAtDoorClosed : Analytics
        data object InfoLeaveAtDoorPressed : Analytics
        data object InfoSbpBannerCheckoutShown : Analytics
        data object InfoSbpCheckoutShown : Analytics
        data object InfoWithoutDoorbell : Analytics
        data object InfoWithoutDoorbellClosed : Analytics
        data object InfoWithoutDoorbellPressed : Analytics
        data class LeaveAtDoorPressed(val newValue: Boolean) : Analytics
        data object LeaveAtDoorShown : Analytics
        data object PickupMyselfPressed : Analytics
        data class PopupLowerMinCartSizePressed(val buttonType: MinCartSizeButtonType) : Analytics
        data object PopupLowerMinCartSizeShown : Analytics
        data object PromoConditionsBottomSheetAgree : Analytics
        data object PromoConditionsBottomSheetClose : Analytics
        data object PromoConditionsBottomSheetShown : Analytics
        data object PromoConditionsBottomSheetSwipe : Analytics
        data class ResetStateCanAcceptEarly(val reason: ResetCanAcceptEarlyReasonType) : Analytics
        data object SbpBannerClosed : Analytics
        data object SbpBannerPressed : Analytics
        data object SbpBannerShown : Analytics
        data class ViewCheckout(
            val cart: Cart,
            val cartLookup: CartLookup,
            val deliveryInterval: DeliveryInterval,
            val appliablePoints: BigDecimal?,
            val appliablePercent: BigDecimal?
        ) : Analytics
        data class ViewCheckoutSteps(val step: CheckoutStep) : Analytics
        data class ViewCouponPressed(
            val applyFlag: Boolean?,
            val isLocked: Boolean = false,
            val trigger: CouponViewTrigger = CouponViewTrigger.Show
        ) : Analytics
        data class WithoutDoorbellPressed(val newValue: Boolean) : Analytics
        data class WithoutDoorbellShown(val withoutDoorbellEnabled: Boolean) : Analytics
    }

    sealed interface BottomSheet : CheckoutEffect {
        data object ChangedSumOfCart : BottomSheet
        data object LeaveOrderAtDoorHowItWorks : BottomSheet
        data object ShowAboutPromoConditions : BottomSheet
        data object ShowAddNewPaymentMethod : BottomSheet
        data object ShowAssemblyInfo : BottomSheet
        data object ShowCartChanged : BottomSheet
        data object ShowCartChangedByRecMethodChanged : BottomSheet
        data object ShowCartChangedOnCheckout : BottomSheet
        data object ShowComments : BottomSheet
        data object ShowCommentsToPicker : BottomSheet
        data object ShowIntervalJumped : BottomSheet
        data class ShowNoIntervals(val message: String?) : BottomSheet
        data class ShowNoPlannedIntervals(val message: String?) : BottomSheet
        data object ShowNoProduct : BottomSheet
        data object ShowPaymentOnboarding : BottomSheet
        data class ShowPromo(val error: String?) : BottomSheet
        data class State(val isVisible: Boolean) : BottomSheet
        data object WithoutDoorBellHowItWorks : BottomSheet
    }

    sealed interface CanAcceptEarly : CheckoutEffect {
        object ChangedByRemoteData : CanAcceptEarly {
            override fun equals(other: Any?): Boolean = this === other || other is ChangedByRemoteData

            override fun hashCode(): Int = 726853445

            override fun toString(): String = "ChangedByRemoteData"
        }

        data class ChangedByUser(val isEnabled: Boolean) : CanAcceptEarly {
            override fun toString(): String = "ChangedByUser(isEnabled=$isEnabled)"
        }
    }

    sealed interface CartChanged : CheckoutEffect {
        data class Continue(
            val source: CartAnalyticsSource?,
            val showPopUpReason: CartChangePopUpShowReason?
        ) : CartChanged
        data object ContinueTryCheckout : CartChanged
        data class Hide(
            val source: CartAnalyticsSource?,
            val showPopUpReason: CartChangePopUpShowReason?
        ) : CartChanged
        data class OpenCart(
            val source: CartAnalyticsSource?,
            val showPopUpReason: CartChangePopUpShowReason?
        ) : CartChanged
        data object ShowByAddressChanged : CartChanged
        data object ShowByMethodChanged : CartChanged
        data object ShownByTime : CartChanged
    }

    sealed interface ChangeAddressInfo : CheckoutEffect {
        data class SetEntrance(val entrance: String) : ChangeAddressInfo
        data class SetFlat(val flat: String) : ChangeAddressInfo
        data class SetFloor(val floor: String) : ChangeAddressInfo
        data class SetIntercom(val intercom: String) : ChangeAddressInfo
        data object SwitchPrivateHouseStatus : ChangeAddressInfo

        sealed interface Save : ChangeAddressInfo {
            /**
             * This is a data class, so two checks for the same step are equal.
             */
            data class Check(val step: CheckoutStep) : Save {
                override fun toString(): String = "Check(step=$step)"
            }

            /**
             * Throwable keeps identity equality, so two errors are equal only when they share the same
             * instance.
             */
            data class Error(
                val hasFlatInputError: Boolean,
                val error: Throwable
            ) : Save {
                override fun toString(): String = "Error(hasFlatInputError=$hasFlatInputError, error=$error)"
            }

            /**
             * This object has no toString override, so logs show the default class name and hash.
             */
            object Start : Save

            /**
             * The log text is just "Success" and does not name the address save effect.
             */
            object Success : Save {
                override fun equals(other: Any?): Boolean = this === other || other is Success

                override fun hashCode(): Int = -317412997

                override fun toString(): String = "Success"
            }
        }
    }

    sealed interface Comments : CheckoutEffect {
        data class CourierCommentChanged(val comment: String) : Comments
        data class PickerCommentChanged(val comment: String) : Comments
        data object SendPickerComment : Comments
        data class SwitchTab(val tab: CheckoutState.CommentsState.CommentTab) : Comments

        sealed interface Apply : Comments {
            data class CourierCommentUpdated(val comment: String) : Apply
            data object Error : Apply
            data class PickerCommentUpdated(val comment: String) : Apply
            data object Start : Apply
            data object Success : Apply
        }
    }

    sealed interface Dialog : CheckoutEffect {
        data object Dismiss : Dialog
    }

    sealed interface DoorBellSettings : CheckoutEffect {
        /**
         * This is a data class, so receiving the same checked value twice yields equal effects.
         */
        data class Received(val checked: Boolean?) : DoorBellSettings {
            override fun toString(): String = "Received(checked=$checked)"
        }

        /**
         * equals matches by type, so any reference to this singleton compares equal.
         */
        object Start : DoorBellSettings {
            override fun equals(other: Any?): Boolean = this === other || other is Start

            override fun hashCode(): Int = -1751467691

            override fun toString(): String = "Start"
        }

        /**
         * The log text keeps the checked flag but drops the DoorBellSettings prefix.
         */
        data class SwitchWithoutDoorbellStatus(val isWithoutDoorbell: Boolean) : DoorBellSettings {
            override fun toString(): String = "SwitchWithoutDoorbellStatus(checked=$isWithoutDoorbell)"
        }
    }

    sealed interface EmailReceipt : CheckoutEffect {
        data object BlockPressed : EmailReceipt
        data object BlockShown : EmailReceipt
        data object BottomSheetShown : EmailReceipt
        data object ConfirmPressed : EmailReceipt
        data object DismissBottomSheet : EmailReceipt
        data class EmailChanged(val email: String) : EmailReceipt
        data object SaveEmail : EmailReceipt
        data class SaveError(val error: BaseNetworkError) : EmailReceipt
        data class SaveSuccess(val email: String) : EmailReceipt
    }

    sealed interface Intervals : CheckoutEffect {
        data class ChangeInterval(val intervalId: String) : Intervals
        data class ChangeTab(val tab: DeliveryTab) : Intervals
        data object LoadDeliveryInterval : Intervals
        data class LoadDeliveryIntervalError(val error: Throwable) : Intervals
        data class LoadDeliveryIntervalSuccess(val interval: DeliveryInterval) : Intervals
        data object RefreshAfterReserveFailed : Intervals
        data class TryChangeTab(val index: Int) : Intervals
    }

    sealed interface IntervalsJumped : CheckoutEffect {
        data object Close : IntervalsJumped
        data object ContinueClose : IntervalsJumped
        data object ContinueToTryCheckout : IntervalsJumped
        data object Error : IntervalsJumped
        data object NearestIntervals : IntervalsJumped
        data object OrderAddSuccess : IntervalsJumped
        data object ShowIntervalJumpedPopUp : IntervalsJumped
    }

    sealed interface LeaveOrderAtDoorSettings : CheckoutEffect {
        data class Initialized(
            val checked: Boolean,
            val disabledReason: LeaveOrderAtDoorDisabledReason
        ) : LeaveOrderAtDoorSettings
        data class Received(val checked: Boolean) : LeaveOrderAtDoorSettings
        data object Start : LeaveOrderAtDoorSettings
        data class SwitchLeaveOrderAtDoorStatus(
            val leaveOrderAtDoor: Boolean,
            val leaveAtDoorDialog: Boolean
        ) : LeaveOrderAtDoorSettings
    }

    sealed interface LoadPayments : CheckoutEffect {
        data class Start(
            val isFullUpdate: Boolean = false,
            val isInstallmentFlow: Boolean = false
        ) : LoadPayments
    }

    sealed interface LoadResult : CheckoutEffect {
        data class Address(val address: UserAddress?) : LoadResult
        data class CanAcceptEarly(val canAcceptEarly: Boolean) : LoadResult
        data class Cart(
            val positionsCount: Int,
            val sum: BigDecimal?,
            val assemblyPrice: BigDecimal,
            val deliveryPrice: BigDecimal?,
            val isIncreasedDemand: Boolean,
            val discountValue: BigDecimal?,
            val pointsValue: BigDecimal?,
            val chips: BigDecimal?,
            val goodsSumFromItems: BigDecimal?,
            val totalPrice: BigDecimal?,
            val savingValue: BigDecimal?,
            val cartId: String?,
            val totalWithDiscount: BigDecimal?,
            val isAdultsOnly: Boolean,
            val isIdVerificationRequired: Boolean,
            val deliveryTitle: String?,
            val deliveryHint: String?
        ) : LoadResult
        data object CheckCountOfIntervalsByStep2 : LoadResult
        data class DeliveryIntervals(
            val deliveryIntervals: List<DeliveryInterval>,
            val isInit: Boolean = false,
            val isLoading: Boolean = false,
            val skipCheckAvailablePickupOnShopByAlias: Boolean = false,
            val fromPickupSwitch: Boolean = false,
            val selectedInterval: DeliveryInterval? = null
        ) : LoadResult
        data class GetSavedStores(val skipCheckAvailablePickupOnShopByAlias: Boolean) : LoadResult
        data class Interval(
            val interval: DeliveryInterval?,
            val updatedByUser: Boolean = false,
            val healthInfo: HealthInfo? = null,
            val isInit: Boolean = false,
            val skipCheckAvailablePickupOnShopByAlias: Boolean = false,
            val fromPickupSwitch: Boolean = false,
            val intervals: List<DeliveryInterval> = emptyList()
        ) : LoadResult
        data class IntervalJumped(val interval: DeliveryIntervalNearestDetails) : LoadResult
        data class LoadDeliveryInterval(
            val userAddressId: Long?,
            val pickupStoreId: Int?,
            val deliveryType: String,
            val skipCheckAvailablePickupOnShopByAlias: Boolean,
            val fromPickupSwitch: Boolean,
            val isInit: Boolean = true
        ) : LoadResult
        data class NoGoods(
            val selectedNoProductAction: NoProductAction?,
            val configNoProductActions: List<NoProductAction>
        ) : LoadResult
        data class PaymentTypeResult(
            val paymentType: PaymentType?,
            val hasAvailablePaymentTypes: Boolean,
            val hasAvailableBindings: Boolean,
            val actions: List<Int>
        ) : LoadResult
        data class PickerComment(val comment: String) : LoadResult
        data class Points(
            val appliablePoints: BigDecimal?,
            val appliablePercent: BigDecimal?,
            val isPointsShown: Boolean,
            val isPercentShown: Boolean,
            val deltaMinimalCost: BigDecimal?,
            val isUsePointAccess: Boolean?,
            val isDeltaShown: Boolean
        ) : LoadResult
        data class Promo(
            val cartPromocodeList: List<CartPromoCode>?,
            val promocodeActionList: List<PromocodeAction>?,
            val activePromocode: String?,
            val hasPromocodeInCart: Boolean,
            val copiedPromocode: String?
        ) : LoadResult
        data object StartLoadNoProductActions : LoadResult
        data class Store(val store: UserStore?) : LoadResult
        data class StoreLegendResult(val legend: List<StoreLegend>) : LoadResult
        data class UserInfo(
            val isNewUser: Boolean,
            val email: String?,
            val emailVerified: Boolean,
            val isEmailReceiptEnabled: Boolean?
        ) : LoadResult
    }

    sealed interface Navigation : CheckoutEffect {
        data object Address : Navigation
        data object Back : Navigation
        data class CheckoutFinish(
            val totalAmount: BigDecimal,
            val orderId: String,
            val orderNumber: String
        ) : Navigation
        data class DeliveryTime(
            val source: ShipmentTimePressedSource,
            val isIntervalJumped: Boolean = false
        ) : Navigation
        data object Exit : Navigation
        data object OpenSbpComfortForm : Navigation
        data object OpenSbpPromoForm : Navigation
        data object OpenYandexPayPromoForm : Navigation
        data object PaymentMethod : Navigation
        data class ToNewCardWithWebView(
            val url: String,
            val returnUrl: String,
            val title: String,
            val checkoutSource: String
        ) : Navigation
        data class ToNewSbp(val sbpData: String) : Navigation
    }

    sealed interface NoProduct : CheckoutEffect {
        data class Apply(val oldActionId: Int?, val newActionId: Int?) : NoProduct
        data class SelectNoProduct(val selectedId: Int?) : NoProduct
    }

    sealed interface Order : CheckoutEffect {
        data object QrCodesPressed : Order
    }

    sealed interface PickupMyself : CheckoutEffect {
        data class ChangeVisibilityOfSwitch(val isVisible: Boolean) : PickupMyself
        data object CheckAvailablePickupOnShopByAlias : PickupMyself
        data object SetNeedShowSwitchToDeliverySnackOnCart : PickupMyself
        data class SwitchError(val error: BaseNetworkError?) : PickupMyself
        data object SwitchResultHandled : PickupMyself
        data object SwitchToDeliverySuccess : PickupMyself
        data class SwitchToPickup(val isChecked: Boolean) : PickupMyself
        data object SwitchToPickupSuccess : PickupMyself
    }

    sealed interface Points : CheckoutEffect {
        data class LoadFail(val throwable: Throwable) : Points
        data object Refresh : Points
        data object ResetFinished : Points
        data object ResetStarted : Points
        data object Switch : Points
        data object SwitchFail : Points
        data object SwitchSuccess : Points
    }

    sealed interface SPaySDK : CheckoutEffect {
        data object Cancel : SPaySDK
        data object Error : SPaySDK
        data object Processing : SPaySDK
        data object Success : SPaySDK
    }

    sealed interface SbpBanner : CheckoutEffect {
        data object Close : SbpBanner
    }

    sealed interface SideEffect : CheckoutEffect {
        data class OpenSPaySDK(val binding: PaymentBindingTaldavel) : SideEffect
        data class OpenSberbank(val bankInvoiceId: String, val orderId: String?) : SideEffect
        data class OpenYandexPay(
            val paymentUrl: String,
            val orderId: String?,
            val cartId: String?,
            val receivingMethod: String?,
            val buyerId: String?
        ) : SideEffect
    }

    sealed interface SnackBar : CheckoutEffect {
        data class Error(val resetLoading: Boolean, val throwable: Throwable) : SnackBar
        data class ErrorBaseNetwork(val resetLoading: Boolean, val baseNetworkError: BaseNetworkError) : SnackBar
        data object IntervalReserveFailed : SnackBar
        data object LeaveOrderAtDoorDisabled : SnackBar
        data object LoyaltyPointsZero : SnackBar
        data class NoIntervals(val message: String?) : SnackBar
        data object PaymentMethodNotSelected : SnackBar
        data object SwitchToDeliverySuccess : SnackBar
        data object SwitchToPickupError : SnackBar
        data object SwitchToPickupSuccess : SnackBar

        sealed interface AddNewPaymentType : SnackBar {
            data object Failure : AddNewPaymentType
            data object Success : AddNewPaymentType
        }
    }

    sealed interface SwitchStep : CheckoutEffect {
        /**
         * This is a data class, so two changes to the same step are equal.
         */
        data class ChangeStep(val step: CheckoutStep) : SwitchStep {
            override fun toString(): String = "ChangeStep(step=$step)"
        }

        /**
         * The interface is sealed, so an exhaustive when over navigation effects must handle Select,
         * Forward and Backward.
         */
        sealed interface Navigation : SwitchStep {

            data class Select(val step: CheckoutStep, val isManualInput: Boolean) : Navigation {
                override fun toString(): String = "Select(step=$step, isManualInput=$isManualInput)"
            }

            /**
             * Forward and Backward carry no data, and equality is by type alone.
             */
            object Forward : Navigation {
                override fun equals(other: Any?): Boolean = this === other || other is Forward

                override fun hashCode(): Int = 1533033068

                override fun toString(): String = "Forward"
            }

            object Backward : Navigation {
                override fun equals(other: Any?): Boolean = this === other || other is Backward

                override fun hashCode(): Int = 1918048540

                override fun toString(): String = "Backward"
            }
        }
    }
}
