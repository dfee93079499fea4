/*
 * Declares every effect of the order status screen as one sealed interface whose members are
 * grouped into nested sealed classes, one per feature: email, address, push permission, comments,
 * courier ETA, delivery intervals, order loading, payment, support, QR code, missing products,
 * navigation, analytics and CMS content. Many groups share a Start, Success, Error shape. The
 * request effect carries its parameters, and the result effects carry payloads such as an Order,
 * an error or a trace id. Because the hierarchy is sealed, the compiler checks that a when over
 * OrderStatusEffect or over any nested group is exhaustive. Adding a subtype therefore forces each
 * such when to handle it.
 */
package com.torletor.platform.orderstatus.mvi

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.CourierEta
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.analytics.PaymentMethodBlockReason
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cms.constructor.entity.CmsConstructorData
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.support.PartitionType
import com.torletor.platform.entity.user.User
import com.torletor.platform.support.mvi.SupportMethodsEffect
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.view.state.LifecycleState

sealed interface OrderStatusEffect {
    /**
     * A data object is a single instance with a readable toString, so it compares equal to itself
     * wherever it is emitted.
     */
    data object InitialEffect : OrderStatusEffect

    sealed class AboutPickup : OrderStatusEffect {
        data class More(val orderId: String) : AboutPickup()
        data object Show : AboutPickup()
    }

    sealed class AddEmail : OrderStatusEffect {
        data object Save : AddEmail()
        /**
         * showLinkConfirmationMessage travels with the saved email, so whoever handles the success
         * gets both values in one effect.
         */
        data class SaveSuccess(
            val email: String,
            val showLinkConfirmationMessage: Boolean
        ) : AddEmail()

        /**
         * Only BaseNetworkError is accepted here, so a failure of any other type must be wrapped
         * before it can be reported as a save error.
         */
        data class SaveError(val error: BaseNetworkError) : AddEmail()
        data class BottomSheetState(val isShow: Boolean) : AddEmail()
        data class EmailChanged(val email: String) : AddEmail()
        data object RequestButtonPressed : AddEmail()
        data object RequestShown : AddEmail()
    }

    sealed class Address : OrderStatusEffect {
        data class Apply(val userAddress: UserAddress) : Address()
        data class EditAddress(val userAddress: UserAddress) : Address()
        /**
         * An empty list is a valid payload here; nothing in this type separates it from a load
         * that returned addresses.
         */
        data class AddressesLoaded(val address: List<UserAddress>) : Address()
        data class AddressesLoadError(val error: BaseNetworkError) : Address()
    }

    sealed class AllowPush : OrderStatusEffect {
        /**
         * Patch nests a second sealed level, so a when over AllowPush can match Patch as a whole
         * or each of Start, Success and Error.
         */
        sealed class Patch : AllowPush() {
            data object Start : Patch()
            data object Success : Patch()
            data object Error : Patch()
        }

        data class Dismiss(val source: String) : AllowPush()
        /**
         * Shown is declared inside AllowPush but implements OrderStatusEffect directly. It is
         * therefore not an AllowPush, and a when over AllowPush neither needs it nor matches it.
         */
        data object Shown : OrderStatusEffect
        data object Show : AllowPush()
        data object CheckEligibility : AllowPush()
        /**
         * Click and StartSettings carry the same OrderStatusState.AllowPushButtonType, so the
         * pressed button can be passed on unchanged.
         */
        data class Click(val buttonType: OrderStatusState.AllowPushButtonType) : AllowPush()
        data class ReturnedFromSettings(val notificationsEnabled: Boolean) : AllowPush()
        data class StartSettings(val buttonType: OrderStatusState.AllowPushButtonType) : AllowPush()
    }

    sealed class BottomSheet : OrderStatusEffect {
        data class State(val isShow: Boolean) : BottomSheet()
    }

    sealed class CartItemClearAdd : OrderStatusEffect {
        data class Start(val completePurchase: Boolean) : CartItemClearAdd()
        /**
         * Carries an OrderStatusState.FailedEffectError, the same error type LoadOrder.Error uses,
         * instead of a raw Throwable.
         */
        data class Error(val failedEffectError: OrderStatusState.FailedEffectError) : CartItemClearAdd()
    }

    data object ChangeDeliveryType : OrderStatusEffect

    data object ClipboardCopySuccess : OrderStatusEffect

    sealed class Comment : OrderStatusEffect {
        data object Apply : Comment()
        data class BottomSheetState(val isShow: Boolean) : Comment()
        data class Changed(val comment: String) : Comment()
        /**
         * Comment.OrderEdit and NoProduct.OrderEdit have identical members but are distinct types,
         * so a branch written for one never matches the other.
         */
        sealed class OrderEdit : Comment() {
            data object Send : OrderEdit()
            data class Success(val wasChanged: Boolean) : OrderEdit()
            /**
             * isInappropriateException is reported alongside the throwable, so the handler can
             * choose its response without inspecting the exception type.
             */
            data class Error(val throwable: Throwable, val isInappropriateException: Boolean) : OrderEdit()
        }
    }

    data object CopyOrderId : OrderStatusEffect

    sealed class CourierTimeTrack : OrderStatusEffect {
        sealed class Eta : CourierTimeTrack() {
            data class Success(val eta: CourierEta) : Eta()
            data object Error : Eta()
        }

        sealed class StaffInfo : CourierTimeTrack() {
            data class Success(val isTaxiCourier: Boolean) : StaffInfo()
            data object Error : StaffInfo()
        }

        data object MarkBannerShown : CourierTimeTrack()
        /**
         * Reset carries isEtaBannerAlreadyShown, so resetting the tracking need not lose the
         * record of an earlier MarkBannerShown.
         */
        data class Reset(val isEtaBannerAlreadyShown: Boolean) : CourierTimeTrack()
    }

    sealed class DeliveryIntervals : OrderStatusEffect {
        /**
         * Calling Start() without arguments uses DeliveryIntervalArguments.Source.ORDER_STATUS,
         * and other screens pass their own source.
         */
        data class Start(
            val source: DeliveryIntervalArguments.Source = DeliveryIntervalArguments.Source.ORDER_STATUS
        ) : DeliveryIntervals()

        /**
         * interval is nullable in both Success and Apply, so null is a valid result and a valid
         * value to apply.
         */
        data class Success(val interval: DeliveryInterval?) : DeliveryIntervals()
        data class Apply(val interval: DeliveryInterval?) : DeliveryIntervals()
    }

    sealed class EditOrder : OrderStatusEffect {
        data object Open : EditOrder()
    }

    sealed class EditPayment : OrderStatusEffect {
        data object ShowOnboarding : EditPayment()
        data object DismissOnboarding : EditPayment()
    }

    data class LifecycleChanged(val lifecycleState: LifecycleState) : OrderStatusEffect

    sealed class LoadOrder : OrderStatusEffect {
        /**
         * Every flag defaults to false, so LoadOrder.Start() is a plain load, and
         * LoadOrder.Start(isRefresh = true) changes only that one flag.
         */
        data class Start(
            val completePurchase: Boolean = false,
            val isRefresh: Boolean = false,
            val isSilent: Boolean = false,
            val forcePayment: Boolean = false
        ) : LoadOrder()
        /**
         * Success bundles the loaded Order with values derived alongside it, such as the delivery
         * type, banner, rate-readiness and QR hint flags, so a single effect carries everything
         * produced by one load.
         */
        data class Success(
            val order: Order,
            val deliveryType: OrderStatusState.TypeOrder,
            val willBeSoon: Boolean,
            val isLoadingOrder: Boolean,
            val traceId: String?,
            val deliveryTypeIdIsEmpty: Boolean? = null,
            val deliveryTypeIsEmpty: Boolean? = null,
            val isSellersSku: Boolean,
            val bannersIsShouldLoadAndShown: Boolean,
            val isRefresh: Boolean = false,
            val readyForRate: Boolean = false,
            val qrSkeletonHint: Boolean
        ) : LoadOrder()

        /**
         * traceId is non-null here, while Success accepts a null traceId.
         */
        data class Error(val traceId: String, val failedEffectError: OrderStatusState.FailedEffectError) : LoadOrder()
    }

    sealed class LoadPaymentType : OrderStatusEffect {
        data object Start : LoadPaymentType()
        data class Success(val isNeedToLockEditPayments: Boolean) : LoadPaymentType()
        data class Error(val error: Throwable) : LoadPaymentType()
        data object LoadPaymentsForOrder : LoadPaymentType()
    }

    data object                                             RepeatLastFailedEffect : OrderStatusEffect

    sealed class RepeatOrder : OrderStatusEffect {
        data object Start : RepeatOrder()
        /**
         * Unlike LoadOrder.Success, both emptiness flags are required Booleans here with no null
         * default.
         */
        data class Success(
            val traceId: String,
            val deliveryTypeIdIsEmpty: Boolean,
            val deliveryTypeIsEmpty: Boolean
        ) : RepeatOrder()

        data class Error(val error: BaseError, val traceId: String) : RepeatOrder()
    }

    sealed class StartOrderEditing : OrderStatusEffect {
        /**
         * Calling CheckForPerformAction() defaults to OrdersSource.ORDER_STATUS with actualization
         * not skipped.
         */
        data class CheckForPerformAction(
            val source: OrdersSource = OrdersSource.ORDER_STATUS,
            val skipActualization: Boolean = false
        ) : StartOrderEditing()
        data object CheckForShowing : StartOrderEditing()
        data object Hide : StartOrderEditing()
        data object Show : StartOrderEditing()
        data object NotAllowed : StartOrderEditing()
    }

    data class UserUpdated(val user: User?) : OrderStatusEffect

    sealed class Support : OrderStatusEffect {
        /**
         * FetchState is both a Support effect and a SupportMethodsEffect. It fixes that
         * interface's type property to PartitionType.ORDER_STATUS.
         */
        data object FetchState : Support(), SupportMethodsEffect {
            override val type: PartitionType = PartitionType.ORDER_STATUS
        }
        data class SetState(val state: SupportViewState) : Support()
        data object Show : Support()
        data object Hide : Support()
        data object Open : Support()
    }

    /**
     * Only an IllegalStateException is accepted, so other failures cannot be reported through this
     * effect without conversion.
     */
    data class AddressErrorChanged(val throwable: IllegalStateException) : OrderStatusEffect
    data object AddressSuccessfullyChanged : OrderStatusEffect

    /**
     * A plain class rather than a data class, so two instances are never equal. Match it with an
     * is check, not by comparing against an instance.
     */
    class LeaveOrderAtDoorError : OrderStatusEffect


    // qr code
    sealed class LoadQrCode : OrderStatusEffect {
        /**
         * qrUrl is nullable, so a success effect may still arrive without a URL.
         */
        data class SuccessLoadQr(val qrUrl: String?) : LoadQrCode()
        data object ErrorLoadQr : LoadQrCode()
    }

    data object ThanksBannerShown : OrderStatusEffect

    sealed class RateStars : OrderStatusEffect {
        /**
         * rating is a bare Int, and this type places no range on it. OpenOrderRateWithRating
         * forwards a rating of the same type.
         */
        data class Selected(val rating: Int) : RateStars()
    }

    sealed class NoProduct : OrderStatusEffect {
        data object Open : NoProduct()
        data object Load : NoProduct()
        data class Loaded(val list: List<NoProductAction>) : NoProduct()
        /**
         * failedEffect is typed to the Load object, so the error records exactly which request
         * failed.
         */
        data class Error(val failedEffect: Load, val throwable: Throwable) : NoProduct()
        data class BottomSheetState(val isShow: Boolean) : NoProduct()
        data class Selected(val noProductActionId: Int): NoProduct()
        sealed class OrderEdit : NoProduct() {
            data object Send : OrderEdit()
            data class Success(val wasChanged: Boolean) : OrderEdit()
            data class Error(val throwable: Throwable, val isInappropriateException: Boolean) : OrderEdit()
        }
        /**
         * Both ids are nullable, so Apply can express selecting an action from none, or clearing
         * one.
         */
        data class Apply(val oldActionId: Int?, val newActionId: Int?) : NoProduct()
    }

    sealed class WillBeSoon : OrderStatusEffect {
        /**
         * expShowPlaceWillBeSoon is a nullable Boolean, so callers may pass null as well as true
         * or false.
         */
        data class Clicked(val orderId: String, val expShowPlaceWillBeSoon: Boolean?) : WillBeSoon()
        data class Success(val traceId: String) : WillBeSoon()
        data class Error(val throwable: Throwable, val traceId: String) : WillBeSoon()
    }

    sealed class OnboardEditing : OrderStatusEffect {
        data object Show : OnboardEditing()
        data object Next : OnboardEditing()
        data object Back : OnboardEditing()
        data object Done : OnboardEditing()
    }

    sealed class OnboardingQrCode : OrderStatusEffect {
        data object ShowOnBoarding : OnboardingQrCode()
        data object CompleteOnBoarding : OnboardingQrCode()
    }

    sealed class QrCodeBottomSheet : OrderStatusEffect {
        data class ShowFullQrCodeBottomSheet(val qrCodeUrl: String) : QrCodeBottomSheet()
    }

    //navigation
    sealed class Navigation : OrderStatusEffect {
        data object RepeatPayment : Navigation()
        data object OpenDeliveryAddress : Navigation()
        data object OpenMyGoods : Navigation()
        data object OpenOrderRate : Navigation()
        data class OpenOrderRateWithRating(val rating: Int) : Navigation()
        data class OpenOrderEdit(val withForceUpdate: Boolean) : Navigation()
        data object OpenCanNotEditAgain : Navigation()
        /**
         * The Boolean passed to OpenCart is carried through unchanged to whoever handles the
         * navigation.
         */
        data class OpenCart(val isCartPickupOrderAlcoholScheduleException: Boolean) : Navigation()
        data class Support(val command: SupportCommand) : Navigation()
        data object OpenHelp : Navigation()
        data class OpenSystemNotificationSettings(val packageName: String) : Navigation()
        data object OpenOrderDetails : Navigation()
        data class Advertising(val advtText: String, val advtReference: String) : Navigation()
        data object OpenEditPayment : Navigation()
        data object OpenChat : Navigation()

        data object OpenDeliveryIntervals : Navigation()

        /**
         * Calling ClosableBanner without place uses BannerPlace.CLOSABLE, and the deep link
         * travels with the id and name.
         */
        data class ClosableBanner(
            val id: String,
            val name: String,
            val deepLink: String,
            val place: BannerPlace = BannerPlace.CLOSABLE
        ) : Navigation()

        data object OpenThanksBannerAward : Navigation()
        data object OpenFindPickupLocation : Navigation()
    }

    // analytics
    sealed class OrderStatusAnalytics : OrderStatusEffect {
        data class ViewOrderStatus(
            val orderId: String,
            val qrShown: Boolean,
            val orderStateCode: String,
            val orderStatusMessage: String
        ) : OrderStatusAnalytics()

        sealed class QrCode : OrderStatusAnalytics() {
            data object ShowOnBoarding : QrCode()
            data object ShowFullQrCodeBottomSheet : QrCode()
            data object OnBoardingQrCodeShown : QrCode()
            data object                                    OnboardingQrCncSkipPressed : QrCode()
            data object                                    QrCodeBottomSheetShown : QrCode()
        }

        /**
         * This NoProduct is OrderStatusAnalytics.NoProduct, a separate type from the outer
         * NoProduct group whose Open it shadows inside this scope.
         */
        sealed class NoProduct : OrderStatusAnalytics() {
            data object Open : NoProduct()
        }

        data object OrderRate : OrderStatusAnalytics()

        /**
         * placeCncShown defaults to true, so AboutPickupShown() reports it as shown unless told
         * otherwise.
         */
        data class AboutPickupShown(val placeCncShown: Boolean = true) : OrderStatusAnalytics()

        data object PlaceCncPressed : OrderStatusAnalytics()
        data object OrderDetailPressed : OrderStatusAnalytics()

        data object OnCommentToPickerClicked : OrderStatusAnalytics()

        /**
         * BannerShown and BannerPressed have identical fields and defaults, so events for the same
         * banner match unless a caller overrides bannerSource or bannerTypeId.
         */
        data class BannerShown(
            val bannerId: String,
            val bannerName: String,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.ORDER_STATUS,
            val bannerTypeId: Int = 5,
            val isClosable: Boolean
        ) : OrderStatusAnalytics()

        data class BannerPressed(
            val bannerId: String,
            val bannerName: String,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.ORDER_STATUS,
            val bannerTypeId: Int = 5,
            val isClosable: Boolean
        ) : OrderStatusAnalytics()

        /**
         * BannerClosed carries only the id and name, without the source, type id or closable flag.
         */
        data class BannerClosed(
            val bannerId: String,
            val bannerName: String
        ) : OrderStatusAnalytics()

        /**
         * paymentMethodBlocked and paymentMethodBlockRreason may be null, while addressBlocked is
         * always given.
         */
        data class GeneralEditingPageShown(
            val paymentMethodBlocked: Boolean?,
            val paymentMethodBlockRreason: PaymentMethodBlockReason?,
            val addressBlocked: Boolean
        ) : OrderStatusAnalytics()

        data object OnboardingEditPaymentsShown : OrderStatusAnalytics()
        data object EditPaymentsClicked : OrderStatusAnalytics()
    }

    sealed class OnBoardingWillBeSoon : OrderStatusEffect {
        data object ShowOnBoarding : OnBoardingWillBeSoon()
        data object CompleteOnBoarding : OnBoardingWillBeSoon()
    }

    sealed class OrderStatusCmsConstructor : OrderStatusEffect {
        sealed class LoadData : OrderStatusCmsConstructor() {
            data object Start : LoadData()
            data class Success(val data: CmsConstructorData) : LoadData()
            data object Error : LoadData()
        }
        sealed class HideClosableBanner : OrderStatusCmsConstructor() {
            /**
             * Start needs both the relation id and the name, while Result reports only relationId,
             * which links the outcome to its request.
             */
            data class Start(val relationId: Int, val name: String) : HideClosableBanner()
            data class Result(val relationId: Int) : HideClosableBanner()
        }
    }
}
