/*
 * Defines the cart flow's navigation and UI actions as one sealed family of Command subtypes, each
 * carrying the arguments its action needs. Argument-free actions are singletons, while
 * parameterised ones are mostly data classes whose value equality, copy and toString come from the
 * language. Defaults on constructor parameters let callers name only the values that differ from
 * the usual case.
 */
package com.torletor.platform.cart

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.analytics.DeliveryPriceInfoSource
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.can.not.change.CanNotChangeArguments
import com.torletor.platform.cart.can.not.delete.CanNotDeleteSourceArguments
import com.torletor.platform.cart.checkout.CheckoutArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationArguments
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.orderchecklist.OrderChecklistArguments
import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.navigation.Command
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import java.util.Date

/**
 * Being sealed, every subtype lives in this module, so a when over CartCommand can be exhaustive
 * without an else branch.
 */
sealed class CartCommand : Command {

    object Back : CartCommand()

    data class BackTo(val key: String) : CartCommand()

    /**
     * Data objects, unlike the plain objects here, get a toString that prints the name instead of
     * a hash.
     */
    data object CloseDeliveryPriceInfoDialog : CartCommand()

    object Exit : CartCommand()

    data object HideTabBar : CartCommand()

    data object ShowTabBar : CartCommand()

    object OpenGoodsToOrder : CartCommand()

    object OrderGoods : CartCommand()

    data class OpenAuth(val source: EnterPhoneSource) : CartCommand()

    /**
     * replaceCurrentScreen defaults to false, so a plain OpenCheckout(arguments) keeps the current
     * screen unless the caller opts in.
     */
    data class OpenCheckout(
        val arguments: CheckoutArguments,
        val replaceCurrentScreen: Boolean = false
    ) : CartCommand()

    data class OpenDeliveryPriceInfoDialog(val source: DeliveryPriceInfoSource) : CartCommand()

    data class EditOrder(
        val orderId: String? = null
    ) : CartCommand()

    /**
     * No parameter has a default, so every call site must pass all nine values, including explicit
     * nulls for the optional ids and date.
     */
    data class OpenDeliveryInterval(
        val source: DeliveryIntervalArguments.Source,
        val selectedUserAddressId: String?,
        val selectedIntervalId: String?,
        val deliveryType: String?,
        val nearestIntervalJumpedId: String?,
        val orderId: String?,
        val selectedIntervalJumpedDay: Date?,
        val isIntervalJumped: Boolean,
        val canAcceptEarlyEnabled: Boolean
    ) : CartCommand()

    object OpenCanNotEditAgain : CartCommand()

    /**
     * With all defaults, OpenCartFinish() clears the back stack, uses
     * CartFinishSource.OTHER_SCREEN and carries no promocode or share-cart data.
     */
    data class OpenCartFinish(
        val promocode: String? = null,
        val clearBackStack: Boolean = true,
        val source: CartFinishSource = CartFinishSource.OTHER_SCREEN,
        val orderIdForRepeat: String = "",
        val shareCartId: String? = null,
        val shareCartSource: String? = null

    ) : CartCommand()

    object OpenWantToEditOrder : CartCommand()

    /**
     * Defaults to CanNotDeleteSourceArguments.CART when no argument is passed.
     */
    data class OpenCatalog(val argument: CanNotDeleteSourceArguments = CanNotDeleteSourceArguments.CART) : CartCommand()

    object OpenChat : CartCommand()

    data object OpenYandexPayPromoForm : CartCommand()

    data object OpenSbpPromoForm : CartCommand()

    data object OpenSbpComfortForm : CartCommand()

    object BackToCheckout : CartCommand()

    object BackToRepeatPayment : CartCommand()

    /**
     * Defaults the shown source to MyAddressesShownSource.CHECKOUT.
     */
    data class OpenMyAddresses(
        val source: MyAddressesShownSource = MyAddressesShownSource.CHECKOUT
    ) : CartCommand()

    data class OpenCheckoutAddress(
        val arguments: EditAddressCheckoutArguments
    ) : CartCommand()

    object ShowCanNotDeleteGoods : CartCommand()

    object BackToCartFinish : CartCommand()

    /**
     * recommendationId and sourcePosition stay null unless the caller supplies them.
     */
    data class OpenGoodsDetails(
        val goods: Goods,
        val productPageSource: ProductPageSource,
        val recommendationId: String? = null,
        val sourcePosition: Int? = null,
    ) : CartCommand()

    /**
     * isFromBonusHistory defaults to true, so callers not coming from bonus history must pass
     * false explicitly.
     */
    data class OpenOrderDetails(
        val orderId: String,
        val purchaseId: String? = null,
        val cartType: Int? = null,
        val isShowPopUpAssembleIncomplete: Boolean = false,
        val error: BaseNetworkError? = null,
        val deliveryType: String? = null,
        val isFromBonusHistory: Boolean = true,
    ) : CartCommand()

    /**
     * Unlike OpenOrderDetails, deliveryType has no default and must be given, and there is no
     * isFromBonusHistory field.
     */
    data class OpenOrderDetailsByKey(
        val orderId: String,
        val purchaseId: String? = null,
        val cartType: Int? = null,
        val isShowPopUpAssembleIncomplete: Boolean = false,
        val error: BaseNetworkError? = null,
        val deliveryType: String?,
    ) : CartCommand()

    data class OpenOrderChecklist(
        val arguments: OrderChecklistArguments,
    ) : CartCommand()

    data class OpenOrderCancel(
        val arguments: OrderCancelArguments,
    ) : CartCommand()

    data class OpenWebPayment(
        val arguments: WebPaymentArguments,
    ) : CartCommand()

    data class OpenRepeatPayment(val arguments: PaymentArguments) : CartCommand()

    data class OpenFindPickupLocation(val arguments: FindPickupLocationArguments) : CartCommand()

    /**
     * With no arguments this still reports isEditOrderSession as true.
     */
    data class ShowStartCollectOrder(
        val error: BaseNetworkError? = null,
        val orderId: String? = null,
        val orderType: String? = null,
        val isEditOrderSession: Boolean = true
        ) : CartCommand()

    data class ShowCanNotChange(val arguments: CanNotChangeArguments) : CartCommand()

    /**
     * A plain class, not a data class, so two instances with the same formUrl are not equal and
     * toString shows no fields.
     */
    class OpenSbpForm(
        val formUrl: String
    ) : CartCommand()

    /**
     * Also a plain class with reference equality; orderId may be null.
     */
    class OpenSbpInnerFragment(
        val paymentMethodAnalyticsSource: PaymentMethodAnalyticsSource,
        val formUrl: String,
        val orderId: String?
    ) : CartCommand()

    /**
     * Both fields have defaults, so OpenWeb() opens a fixed external address with an empty title.
     */
    data class OpenWeb(
        val title: String = "",
        val url: String = "https://get4click.ru/ext/GAG3HZNI"
    ) : CartCommand()
}
