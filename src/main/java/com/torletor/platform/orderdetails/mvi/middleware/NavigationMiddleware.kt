/*
 * Turns navigation effects from the order details screen into router calls, analytics events and
 * repository writes, and in one case into a follow-up effect. The class is a function from the
 * effect flow and the state flow to a new effect flow. It keeps only Navigation effects, reads the
 * current state once for each effect, and runs the matching branch in navigate. Because
 * transformLatest is used, a new navigation effect cancels any branch still suspended, such as a
 * pending order lookup for the address editor. Failures other than cancellation are logged and
 * dropped, so the stream keeps running.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.bonushistory.BonusHistoryCommand
import com.torletor.platform.bonushistory.analytics.BonusHistoryOpenSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.AlcoholScheduleErrorRepository
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartFinishSource
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.OnesAddedToCartRepository
import com.torletor.platform.cart.OrderRepeatRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.ViewDeliveryIntervalsSource
import com.torletor.platform.cart.analytics.WherePlaceCncSource
import com.torletor.platform.cart.common.mvi.middleware.OpenOrderEditCase
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationArguments
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository
import com.torletor.platform.cart.receipt.ReceiptArguments
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import com.torletor.platform.receipt.ReceiptCommand
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.toggle.TogglesRepository
import java.util.Date
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * cartModeRepository and onesAddedToCartRepository are not kept as properties; they are only
 * handed to openOrderEditCase. arguments holds the screen's own launch arguments, which the bonus
 * history branch reads instead of the state's order.
 */
class NavigationMiddleware(
    cartModeRepository: CartModeRepository,
    onesAddedToCartRepository: OnesAddedToCartRepository,
    private val cartAnalytics: CartAnalytics,
    private val router: Router,
    private val orderGoodsScreenRepository: OrderGoodsScreenRepository,
    private val logger: LentaLogger,
    private val orderRepeatRepository: OrderRepeatRepository,
    private val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository,
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    private val arguments: OrderDetailsArguments,
    private val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    private val togglesRepository: TogglesRepository,
    private val orderRepository: OrderRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    /**
     * Built once for the lifetime of the middleware. The router is wrapped in a Provider, and
     * closeCurrentScreenBeforeOpenCart is false. The OpenOrderEdit branch therefore navigates back
     * to the cart finish itself before calling it.
     */
    private val openOrderEditCase = OpenOrderEditCase(
        cartModeRepository,
        onesAddedToCartRepository,
        Provider { router },
        closeCurrentScreenBeforeOpenCart = false
    )

    /**
     * The state flow is collected only inside navigate, once per navigation effect. Nothing
     * subscribes to it while no effects arrive.
     */
    override fun invoke(
        effectFlow: Flow<OrderDetailsEffect>,
        stateFlow: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> {
        // filterIsInstance drops every non-navigation effect. The returned flow contains only the
        // effects that navigate produces, not the input effects.
        return effectFlow.filterIsInstance<OrderDetailsEffect.Navigation>()
            .transformLatest { effect ->
                emitAll(
                    flow {
                        // The inner flow gives each effect its own try block. A failure in one
                        // branch ends only that effect's flow, not the outer transformLatest.
                        try {
                            navigate(stateFlow, effect)?.let { emit(it) }
                        } catch (error: CancellationException) {
                            // Rethrown so that cancellation from transformLatest, when a newer
                            // effect arrives, or from the collector still propagates. Without
                            // this, the Throwable branch below would log and swallow it.
                            throw error
                        } catch (error: Throwable) {
                            // Any other error, including an exception thrown by the order lookup,
                            // is logged under the CH team, and nothing is emitted for this effect.
                            logger.logError(owningTeam = ErrorOwningTeam.CH, throwable = error)
                        }
                    }
                )
            }
    }

    /**
     * Returns null from every branch except DeliveryIntervals. A non-null result is emitted back
     * into the effect stream by invoke.
     */
    private suspend fun navigate(
        states: Flow<OrderDetailsState>,
        effect: OrderDetailsEffect.Navigation
    ): OrderDetailsEffect? {
        // Takes a snapshot of the current state and suspends until the state flow emits at least
        // once. Later state changes during the branch are not seen.
        val state = states.first()
        val ordersSource = OrdersSource.ORDER_DETAILS
        // Offline purchase details, used only by the OfflineOrderRate branch.
        val type = state.orderOfflineDetails
        val order = state.order
        return when (effect) {
            is OrderDetailsEffect.Navigation.Back -> {
                router.navigate(CartCommand.Back)
                null
            }

            is OrderDetailsEffect.Navigation.DeliveryIntervals -> {
                // Analytics is sent only when the order is loaded. The interval screen still opens
                // without an order, with null address, interval, type and order id, and with
                // canAcceptEarlyEnabled set to false.
                order?.let {
                    cartAnalytics.editDeliveryTimePressed(
                        ordersSource,
                        it.id,
                        it.deliveryType.orEmpty()
                    )
                    cartAnalytics.viewDeliveryIntervalsOrder(
                        it.id,
                        ViewDeliveryIntervalsSource.ORDER_DETAILS
                    )
                }
                router.navigate(
                    CartCommand.OpenDeliveryInterval(
                        source = DeliveryIntervalArguments.Source.ORDER_DETAILS,
                        selectedUserAddressId = order?.deliveryAddressId,
                        selectedIntervalId = order?.intervalId,
                        deliveryType = order?.deliveryType,
                        nearestIntervalJumpedId = null,
                        orderId = order?.id,
                        selectedIntervalJumpedDay = null,
                        isIntervalJumped = false,
                        canAcceptEarlyEnabled = order?.canAcceptEarly == true,
                    )
                )
                // The only branch that returns an effect, so the reducer side learns that interval
                // selection has started.
                OrderDetailsEffect.DeliveryIntervals.Start()
            }

            is OrderDetailsEffect.Navigation.DeliveryAddress -> {
                // Resolves the address in two steps. First it matches the order's address id
                // against the saved addresses. If that fails and the order has a non-blank id, it
                // asks the order lookup for an address id and matches again. For example, an order
                // address id of "0" is rejected by findSavedAddress, the lookup returns "42", and
                // the saved address with id 42 opens the editor.
                val deliveryAddressIdFromOrder = order?.deliveryAddressId
                val savedAddress = findSavedAddress(deliveryAddressIdFromOrder, state.addresses)
                val deliveryAddressId = if (
                    savedAddress == null &&
                    !order?.id.isNullOrBlank()
                ) {
                    // Runs only when there is no local match, so the network call is skipped for
                    // orders whose address is already saved.
                    lookupMonolithDeliveryAddressId(orderId = order?.id.orEmpty())
                } else {
                    null
                }
                (savedAddress ?: findSavedAddress(deliveryAddressId, state.addresses))?.let { address ->
                    order?.let {
                        cartAnalytics.editAddressPressed(
                            orderId = it.id,
                            source = ordersSource,
                            dontCallDoor = if (state.expWithoutADoorbellEnabled) {
                                it.dontCallDoor
                            } else {
                                null
                            },
                            leaveOrderAtDoor = if (togglesRepository.expLeaveOrderAtDoor()) {
                                it.leaveOrderAtDoor
                            } else {
                                null
                            }
                        )
                    }

                    // The request code from state is passed along so that the result of the
                    // address screen can be matched to this request.
                    router.navigate(
                        CartCommand.OpenCheckoutAddress(
                            EditAddressCheckoutArguments(
                                selectedAddress = address,
                                source = EditAddressCheckoutArguments.Source.ORDER_DETAILS,
                                requestCode = state.addressRequestCode,
                                orderId = order?.id,
                                canAcceptEarlyEnabled = order?.canAcceptEarly == true,
                                fromDelivery = null,
                                dontCallTheDoorEditable = order?.dontCallDoorEditable == true,
                                dontCallTheDoor = order?.dontCallDoor == true,
                                leaveOrderAtDoor = order?.leaveOrderAtDoor == true,
                                leaveOrderAtDoorDisabledReason = order?.leaveOrderAtDoorDisabledReason
                                    ?: LeaveOrderAtDoorDisabledReason.None
                            )
                        )
                    )
                }
                null
            }

            is OrderDetailsEffect.Navigation.SupportChat -> {
                order?.let {
                    cartAnalytics.orderChatPressed(it.id)
                }
                router.navigate(CartCommand.OpenChat)
                null
            }

            is OrderDetailsEffect.Navigation.OrderCancel -> {
                // Both the analytics call and the cancel screen need a loaded order. Without one
                // the effect does nothing.
                order?.let {
                    cartAnalytics.cancelOrderPressed(it.id)
                    router.navigate(CartCommand.OpenOrderCancel(OrderCancelArguments.fromOrder(it)))
                }
                null
            }

            is OrderDetailsEffect.Navigation.OrderRate -> {
                order?.let {
                    // The local name shadows the class property arguments inside this block only.
                    val arguments = OpenRateOrderArguments.create(RateSource.ORDER_DETAIL, it)
                    router.navigate(RateCommand.OpenRateOrderBottomSheet(arguments))
                }
                null
            }

            is OrderDetailsEffect.Navigation.OfflineOrderRate -> {
                // Uses the offline details instead of the order. The order id comes from the
                // effect's purchaseId, items without a small image URL are left out of the
                // pictures, and the delivery date falls back to the current time. goodsCount
                // counts all items, so it can exceed the number of pictures.
                type?.let {
                    val arguments = OpenRateOrderArguments.create(
                        orderId = effect.purchaseId,
                        source = RateSource.ORDER_DETAIL,
                        goodsPictures = it.orderOfflineList.orderItemList.mapNotNull { product -> product.imageSmallUrl },
                        paySum = it.orderOfflineList.totalPrice,
                        deliveryType = IS_SHOP_TYPE,
                        isOfflinePurchase = true,
                        deliveryDate = it.orderOfflineList.deliveryDate ?: Date(),
                        goodsCount = it.orderOfflineList.orderItemList.size
                    )
                    router.navigate(RateCommand.OpenRateOrderBottomSheet(arguments))
                }
                null
            }

            is OrderDetailsEffect.Navigation.RepeatPayment -> {
                // Opens payment for the order's id and sum. This branch does nothing when no order
                // is loaded.
                order?.let {
                    router.navigate(
                        CartCommand.OpenRepeatPayment(
                            PaymentArguments(
                                mode = PaymentMode.Order(it.id, it.paySum),
                                startScreen = PaymentStartScreen.ORDER
                            )
                        )
                    )
                }
                null
            }

            is OrderDetailsEffect.Navigation.Receipt -> {
                // Built only from the effect's fields, so it works without a loaded order.
                router.navigate(
                    ReceiptCommand.OpenReceipt(
                        ReceiptArguments(
                            receiptUrl = effect.receiptUrl,
                            receiptType = effect.receiptType,
                            orderCreateDate = effect.orderCreateDate
                        )
                    )
                )
                null
            }

            is OrderDetailsEffect.Navigation.OrderGoods -> {
                // Writes the order, the offline details and the goods list into the shared
                // repository before navigating. Null values are written too and replace whatever a
                // previous screen left there.
                orderGoodsScreenRepository.order = order
                orderGoodsScreenRepository.orderOfflineDetails =
                    state.orderOfflineDetails
                orderGoodsScreenRepository.goodsItemList = state.goodsItemList
                order?.let {
                    cartAnalytics.orderMyGoodsPressed(it.id)
                }
                router.navigate(CartCommand.OrderGoods)

                null
            }

            is OrderDetailsEffect.Navigation.OpenCart -> {
                // The alcohol schedule exception takes priority. The repeat flag is set only when
                // there is neither that exception nor a basket limit error. In every case the cart
                // finish source is set to OTHER_SCREEN and the cart finish screen opens.
                if (effect.isCartPickupOrderAlcoholScheduleException) {
                    alcoholScheduleErrorRepository.orderAlcoholScheduleError(hasError = true)
                } else if (!effect.hadBasketLimitError) {
                    orderRepeatRepository.orderIsRepeated(value = true)
                }
                navigateSourceToCartRepository.source = CartFinishSource.OTHER_SCREEN
                router.navigate(CartCommand.OpenCartFinish())
                null
            }

            is OrderDetailsEffect.Navigation.Support -> {
                // Each listed support command type sends its own analytics event with the fixed
                // source "order_details". The command itself is then passed straight to the
                // router.
                when (effect.command) {
                    is SupportCommand.Faq -> {
                        supportMethodsAnalytics.faqPressed("order_details")
                    }

                    is SupportCommand.Helpdesk -> {
                        supportMethodsAnalytics.chatPressed("order_details")
                    }

                    is SupportCommand.Telegram -> {
                        supportMethodsAnalytics.telegramPressed("order_details")
                    }

                    is SupportCommand.Phone -> {
                        supportMethodsAnalytics.callPressed("order_details")
                    }
                }
                router.navigate(effect.command)
                null
            }

            is OrderDetailsEffect.Navigation.OpenOrBackOnBonusHistory -> {
                // Analytics uses the order id from the screen arguments, not from state, so it
                // works without a loaded order. When the screen was opened from bonus history, it
                // navigates back instead of switching to the profile tab and opening bonus history
                // again.
                bonusHistoryOpeningSourceRepository.setSource(BonusHistoryOpenSource.ORDER_DETAILS)
                cartAnalytics.orderAccrualHistoryPressed(arguments.orderId)
                if (arguments.isFromBonusHistory) {
                    router.navigate(CartCommand.Back)
                } else {
                    router.navigate(
                        TabCommand.SwitchToProfileTab(false,
                            continueNavigationCommand = listOf(BonusHistoryCommand.OpenBonusHistory()))
                    )
                }
                null
            }

            is OrderDetailsEffect.Navigation.OpenCanNotEditAgain -> {
                router.navigate(CartCommand.OpenCanNotEditAgain)
                null
            }

            is OrderDetailsEffect.Navigation.OpenThanksBannerAward -> {
                order?.let {
                    cartAnalytics.thanksBannerPressed(ordersSource, it.id)
                }
                router.navigate(CartCommand.OpenWeb())
                null
            }

            is OrderDetailsEffect.Navigation.OpenOrderEdit -> {
                // The analytics event and the navigation back to the cart finish come before
                // openOrderEdit, because the case was built not to close the current screen
                // itself.
                order?.let { order ->
                    val orderId = order.id
                    val orderDeliveryType = order.deliveryType
                    cartAnalytics.editOrderPressed(
                        source = ordersSource,
                        orderId = orderId,
                        deliveryType = orderDeliveryType.orEmpty(),
                    )
                    router.navigate(CartCommand.BackToCartFinish)
                    openOrderEditCase.openOrderEdit(
                        orderNumber = orderId,
                        updateOrder = effect.withForceUpdate,
                        cartTabId = order.deliveryAddressId?.toIntOrNull(),
                        editOrderMode = order.deliveryType,
                        cartTabName = order.deliveryZoneType,
                        sourceScreen = CartMode.EditOrder.SourceScreen.ORDER_DETAILS,
                    )
                }

                null
            }

            is OrderDetailsEffect.Navigation.OpenFindPickupLocation -> {
                // Requires a loaded order. The store alias from the order identifies the pickup
                // store.
                order?.let {
                    cartAnalytics.placeCncPressed(it.id, WherePlaceCncSource.ORDER_DETAILS)
                    router.navigate(
                        CartCommand.OpenFindPickupLocation(
                            FindPickupLocationArguments(
                                orderId = it.id,
                                storeAlias = it.deliveryStoreAlias,
                                analyticsSource = WherePlaceCncSource.ORDER_DETAILS
                            )
                        )
                    )
                }
                null
            }

            // Matched by equality rather than by type, so this case is a single object.
            OrderDetailsEffect.Navigation.OpenEditPaymentMethod -> {
                order?.let {
                    router.navigate(
                        CartCommand.OpenRepeatPayment(
                            PaymentArguments(
                                mode = PaymentMode.EditPaymentOrder(
                                    orderId = it.id,
                                    orderType = it.deliveryType
                                ),
                                startScreen = PaymentStartScreen.ORDER_EDIT_DETAILS
                            )
                        )
                    )
                }
                null
            }
        }
    }

    /**
     * Looks up one order with goods and goods items excluded and both show flags off, and returns
     * its delivery address id. An empty order list gives null. A NetworkResult.Error is logged and
     * also gives null. A thrown exception propagates to the catch in invoke.
     */
    private suspend fun lookupMonolithDeliveryAddressId(orderId: String): String? {
        return when (
            val orderLookupResponse =
                orderRepository.orderLookup(
                    orderId = orderId,
                    showTvd = false,
                    showSap = false,
                    returnData = OrderReturn(goods = false, goodsItem = false),
                    healthInfo = generateHealthInfo()
                )
        ) {
            is NetworkResult.Success -> {
                // Only the first order in the response is used, even if the list holds more.
                val firstOrder = orderLookupResponse.data.orderList.firstOrNull()
                firstOrder?.deliveryAddressId
            }

            is NetworkResult.Error -> {
                logger.logError(
                    owningTeam = ErrorOwningTeam.CH,
                    responseError = orderLookupResponse.error
                )
                null
            }
        }
    }

    companion object {
        /**
         * Passed as the delivery type when rating an offline purchase.
         */
        const val IS_SHOP_TYPE = "shop"

        /**
         * Matches an address by numeric id. A null id, a non-numeric id or an id of zero gives
         * null without scanning the list. For example, "15" becomes 15L and returns the first
         * address whose id is 15, while "abc" returns null.
         */
        private fun findSavedAddress(
            addressId: String?,
            addresses: List<UserAddress>
        ): UserAddress? {
            return addressId?.toLongOrNull()
                ?.takeIf { it != 0L }
                ?.let { id ->
                    addresses.firstOrNull {
                        it.id == id
                    }
                }
        }
    }
}
