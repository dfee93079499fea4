/*
 * Declares the closed set of effects for the order details feature, as one sealed root with nested
 * sealed groups for addresses, tips, support, order lookup, navigation, delivery intervals,
 * comments, payments and more. Many groups model an async step as a Start effect followed by a
 * Success/Loaded or Error effect, and several results carry a traceId. LoadOrderLookup.Error and
 * NoProduct.Error keep the effect that failed, and the payload-free RepeatLastFailedEffect sits
 * beside them. Most cases are data objects or data classes, so they compare by value.
 */
package com.torletor.platform.orderdetails.mvi

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderOfflineDetails
import com.torletor.platform.entity.support.PartitionType
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.netcliententity.ApiError
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.support.mvi.SupportMethodsEffect
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.view.state.LifecycleState
import java.util.Date

/**
 * Being sealed at every level lets a `when` on the root or on one group be exhaustive, so adding a
 * case makes every such `when` without an else branch fail to compile until it is handled.
 */
sealed class OrderDetailsEffect {
    sealed class Analytics : OrderDetailsEffect() {
        data object OpenEditPayments : Analytics()
        /**
         * The secondary constructor takes deliveryType before date, while the properties and
         * componentN functions list date first, so positional destructuring follows the property
         * order, not the call order.
         */
        data class OrderRate private constructor(
            val id: String,
            val date: Date?,
            val deliveryType: String?,
            val orderDetail: RateSource
        ) : Analytics() {
            // The rating is always reported from the order details screen
            constructor(id: String, deliveryType: String?, date: Date?) :
                this(id, date, deliveryType, RateSource.ORDER_DETAIL)
        }
    }

    data class ChangeTabBarElevationVisibility(val visible: Boolean) : OrderDetailsEffect()

    /**
     * A plain class, not a data class: two instances are never equal, so emitting it twice is not
     * collapsed by any equality-based deduplication.
     */
    class LeaveOrderAtDoorError : OrderDetailsEffect()

    sealed class Address : OrderDetailsEffect() {
        data class Apply(val userAddress: UserAddress) : Address()
        data class AddressesLoaded(val address: List<UserAddress>) : Address()
        /**
         * Star-projected list: the element type is not fixed here, so a reader must cast each
         * store before use.
         */
        data class PickupStoresLoaded(val stores: ArrayList<*>) : Address()
    }

    /**
     * Only an IllegalStateException fits here; other throwables have to be wrapped or mapped
     * before this effect can be built.
     */
    data class AddressErrorChanged(val throwable: IllegalStateException) : OrderDetailsEffect()
    data object AddressSuccessfullyChanged : OrderDetailsEffect()

    sealed class Tips : OrderDetailsEffect() {
        data object OnTipsToPickerClicked : Tips()
        data object OnTipsToCourierClicked : Tips()
        data class UserSentTipsError(val throwable: Throwable) : Tips()
        data object LoadOrderLookupSuccess : Tips()
    }

    data class OnLifecycleChanged(
        val lifecycle: LifecycleState
    ) : OrderDetailsEffect()

    data object ChangeDeliveryType : OrderDetailsEffect()

    sealed class Support : OrderDetailsEffect() {
        data object Show : Support()
        /**
         * Also implements SupportMethodsEffect with type ORDER_DETAILS, so code written against
         * that interface can handle this effect without knowing the order details hierarchy.
         */
        data object FetchState : Support(), SupportMethodsEffect {
            override val type: PartitionType = PartitionType.ORDER_DETAILS
        }

        data class SetState(val state: SupportViewState) : Support()
        data object Hide : Support()
    }

    sealed class RepeatOrder : OrderDetailsEffect() {
        data object Start : RepeatOrder()
        data class Success(
            val traceId: String,
            val deliveryTypeIdIsEmpty: Boolean,
            val deliveryTypeIsEmpty: Boolean
        ) : RepeatOrder()
        data class Error(val error: BaseError, val traceId: String) : RepeatOrder()
    }

    sealed class LoadOrderLookup : OrderDetailsEffect() {
        data object Start : LoadOrderLookup()
        data object StartFromTipsSent : LoadOrderLookup()
        /**
         * Like LeaveOrderAtDoorError, a plain class compared by identity, so each instance is
         * distinct.
         */
        class ServerError : LoadOrderLookup()
        data class ButtonRateOrderState(
            val isShow: Boolean
        ) : LoadOrderLookup()

        /**
         * failedEffect is itself an OrderDetailsEffect, so the exact effect that failed can be
         * emitted again unchanged; apiError is null when no parsed API error is available.
         */
        data class Error(
            val failedEffect: OrderDetailsEffect,
            val error: BaseNetworkError,
            val traceId: String,
            val apiError: ApiError?
        ) : LoadOrderLookup()

        /**
         * Every field except isWillBeSoon is nullable, and the Boolean? flags have three states,
         * so a consumer must treat null as distinct from false; for example readyForRateNew = null
         * is not the same as false.
         */
        data class Loaded(
            val order: Order?,
            val goodsItemList: List<Goods>?,
            val isWillBeSoon: Boolean,
            val traceId: String?,
            val deliveryTypeIdIsEmpty: Boolean?,
            val deliveryTypeIsEmpty: Boolean?,
            val orderOfflineDetails: OrderOfflineDetails?,
            val readyForRateNew: Boolean?
        ) : LoadOrderLookup()

    }

    sealed class Navigation : OrderDetailsEffect() {
        data object Back : Navigation()
        data object SupportChat : Navigation()
        data object OrderGoods : Navigation()
        data class OpenCart(
            val isCartPickupOrderAlcoholScheduleException: Boolean,
            val hadBasketLimitError: Boolean
        ) : Navigation()

        data object OrderCancel : Navigation()
        data object DeliveryIntervals : Navigation()
        data object DeliveryAddress : Navigation()
        data class OfflineOrderRate(val purchaseId: String) : Navigation()
        data class Support(val command: SupportCommand) : Navigation()
        data object OrderRate : Navigation()
        data class OpenOrderEdit(
            val withForceUpdate: Boolean
        ) : Navigation()
        data object OpenFindPickupLocation : Navigation()
        data object OpenCanNotEditAgain : Navigation()
        data object OpenOrBackOnBonusHistory : Navigation()
        data object OpenThanksBannerAward : Navigation()
        data object OpenEditPaymentMethod : Navigation()
        data object RepeatPayment : Navigation()
        /**
         * orderCreateDate is a String here, unlike the Date used by Analytics.OrderRate, so no
         * date formatting happens in this effect.
         */
        data class Receipt(
            val receiptUrl: String,
            val receiptType: ReceiptType,
            val orderCreateDate: String
        ) : Navigation()
    }

    data object OnCommentToPickerClicked: OrderDetailsEffect()

    sealed class StatusBlock : OrderDetailsEffect() {
        data object OnBlockClicked : StatusBlock()
        data object ClipboardCopySuccess : StatusBlock()
    }

    sealed class WillBeSoon : OrderDetailsEffect() {
        data class WillBeSoonClicked(val orderId: String) : WillBeSoon()
        data class Success(val traceId: String) : WillBeSoon()
        data class Error(val throwable: Throwable, val traceId: String) : WillBeSoon()
    }

    /**
     * Carries no data, so whatever handles it must already hold the failed effect, such as the one
     * kept in an Error's failedEffect.
     */
    data object RepeatLastFailedEffect : OrderDetailsEffect()

    sealed class SideEffect : OrderDetailsEffect() {
        /**
         * layoutId may be null, for example when LoadedLayoutId returned no id for that recipient.
         */
        data class SendTips(val layoutId: String?) : SideEffect()
    }

    sealed class LoadQrCode : OrderDetailsEffect() {
        /**
         * A success may still carry a null qrUrl, so success alone does not guarantee a QR image
         * to show.
         */
        data class SuccessLoadQr(val qrUrl: String?) : LoadQrCode()
        data object ErrorLoadQr : LoadQrCode()
        data class StartLoadQrCode(val orderId: String) : LoadQrCode()
    }

    sealed class EditOrderDialog : OrderDetailsEffect() {
        data object Show : EditOrderDialog()
        data object CheckForShowing : EditOrderDialog()
        data object Hide : EditOrderDialog()
        data object NotAllowed : EditOrderDialog()
    }

    sealed class BottomSheet : OrderDetailsEffect() {
        data class State(val isShow: Boolean) : BottomSheet()
    }

    data class OnSummaryClicked(val isOfflineSummary: Boolean): OrderDetailsEffect()

    sealed class DeliveryIntervals : OrderDetailsEffect() {
        /**
         * The only public way to build Start is the no-argument constructor, so every Start
         * instance has the same source and all of them are equal.
         */
        data class Start private constructor(
            val source: DeliveryIntervalArguments.Source
        ) : DeliveryIntervals() {
            // Intervals are always requested from the order details screen
            constructor() : this(DeliveryIntervalArguments.Source.ORDER_DETAILS)
        }
        data class Success(val interval: DeliveryInterval?) : DeliveryIntervals()
        data class Apply(val interval: DeliveryInterval?) : DeliveryIntervals()
    }

    sealed class Comment : OrderDetailsEffect() {
        data class Changed(val comment: String) : Comment()
        data object Open : Comment()
        data object Apply : Comment()

        sealed class OrderEdit : Comment() {
            data object Send : OrderEdit()
            data class Error private constructor(
                val throwable: Throwable,
                val isInappropriateException: Boolean
            ) : OrderEdit() {
                /**
                 * The public constructor takes the flag first and the throwable second, the
                 * reverse of the property order; Error(true, e) yields throwable = e and
                 * isInappropriateException = true, and component1() returns the throwable.
                 */
                constructor(isInappropriateException: Boolean, throwable: Throwable) :
                    this(throwable, isInappropriateException)
            }

            data class Success(
                val wasChanged: Boolean
            ) : OrderEdit()
        }
    }

    sealed class Receipt : OrderDetailsEffect() {
        /**
         * A plain object rather than a data object, so toString prints the class name with a hash
         * instead of just the name as its sibling does; equality is still the single instance.
         */
        object OnReceiptClicked : Receipt()
        data object OpenReceiptsList : Receipt()
    }

    sealed class LoadPaymentType : OrderDetailsEffect() {
        data object Start : LoadPaymentType()
        data class Success(
            val isNeedToLockEditPayments: Boolean
        ) : LoadPaymentType()

        data class Error(
            val error: Throwable
        ) : LoadPaymentType()
    }

    sealed class UserX : OrderDetailsEffect() {
        data object StopRecording : UserX()
        data object ResumeRecording : UserX()
    }

    sealed class OrderHide : OrderDetailsEffect() {
        data class DialogState(val isShow: Boolean) : OrderHide()
        data object HideOrder : OrderHide()
        data class OrderHideSuccess(val traceId: String) : OrderHide()
        /**
         * Failure is described by an ApiErrorKind rather than a Throwable or BaseError, unlike the
         * other error effects in this hierarchy.
         */
        data class OrderHideFailure(val kind: ApiErrorKind, val traceId: String) : OrderHide()
    }

    sealed class LoadTipsLayoutIds : OrderDetailsEffect() {
        data class StartLoad(val orderId: String) : LoadTipsLayoutIds()
        /**
         * The courier and picker ids are nullable independently, so one kind of tip can be
         * available while the other is not.
         */
        data class LoadedLayoutId(val courierLayoutId: String?, val pickerLayoutId: String?) : LoadTipsLayoutIds()
    }

    sealed class NoProduct : OrderDetailsEffect() {
        data object Load : NoProduct()
        data class Loaded(val list: List<NoProductAction>) : NoProduct()
        /**
         * Selection is kept as a raw Int id rather than a NoProductAction, and Apply pairs the old
         * and new ids, either of which may be null when no action is set.
         */
        data class Selected(val noProductAction: Int) : NoProduct()
        data class Apply(val oldActionId: Int?, val newActionId: Int?) : NoProduct()
        data object Open : NoProduct()
        data class Error(val failedEffect: OrderDetailsEffect, val baseError: BaseNetworkError) : NoProduct()

        /**
         * Has the same shape as Comment.OrderEdit but is a separate type, so a `when`
         * distinguishes a no-product edit result from a comment edit result.
         */
        sealed class OrderEdit : NoProduct() {
            data object Send : OrderEdit()
            data class Error private constructor(
                val throwable: Throwable,
                val isInappropriateException: Boolean
            ) : OrderEdit() {
                constructor(isInappropriateException: Boolean, throwable: Throwable) :
                    this(throwable, isInappropriateException)
            }

            data class Success(
                val wasChanged: Boolean
            ) : OrderEdit()
        }
    }
}
