/*
 * Turns navigation effects from the order history screen into router commands, sending analytics
 * events and setting cart-related repository flags along the way. The invoke function keeps only
 * NavigationEffect values and hands each one to navigate. A newer effect cancels the navigate call
 * that is still running. navigate reads a single snapshot of the screen state and resolves the
 * selected order, first among online items and then among offline items. It then branches on the
 * effect type. The delivery address branch may call the order lookup endpoint before it navigates,
 * and the middleware never emits anything downstream.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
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
import com.torletor.platform.cart.analytics.WherePlaceCncSource
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationArguments
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.receipt.ReceiptArguments
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.common.mvi.middleware.OpenOrderEditCase
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import com.torletor.platform.receipt.ReceiptCommand
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Works as a function from the effects flow and the state flow to a new effects flow.
 * cartModeRepository and onesAddedToCartRepository are plain constructor parameters that are used
 * only to build openOrderEditCase, so they are not kept as fields.
 */
internal class NavigationMiddleware(
    cartModeRepository: CartModeRepository,
    onesAddedToCartRepository: OnesAddedToCartRepository,
    private val router: Router,
    private val analytics: OrderHistoryAnalytics,
    private val logger: LentaLogger,
    private val orderRepeatRepository: OrderRepeatRepository,
    private val cachedUserRepository: CachedUserRepository,
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository,
    private val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    private val togglesRepository: TogglesRepository,
    private val orderRepository: OrderRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
) : (Flow<Any>, Flow<OrdersHistoryState>) -> Flow<Any> {

    /**
     * Created once per middleware instance. The router is passed as a lambda that returns this
     * class's router field.
     */
    private val openOrderEditCase =
        OpenOrderEditCase(cartModeRepository, onesAddedToCartRepository) { router }

    /**
     * Any effect that is not a NavigationEffect is dropped here. flatMapLatest cancels the
     * navigate call still running for the previous effect when a new one arrives, for example one
     * suspended in the delivery address lookup. The returned flow completes without emitting for
     * every effect.
     */
    override fun invoke(effects: Flow<Any>, states: Flow<OrdersHistoryState>): Flow<Any> {
        return effects
            .filterIsInstance<NavigationEffect>()
            .flatMapLatest { effect ->
                // A failed navigation is only logged so that the effects flow keeps running.
                try {
                    // navigate runs to completion, or fails, inside the transform. The empty flow
                    // below is returned only after that.
                    navigate(states = states, effect = effect)
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation from flatMapLatest or from the collector stops
                    // the coroutine instead of being logged as a navigation error.
                    throw e
                } catch (e: Throwable) {
                    logger.logError(throwable = e, owningTeam = ErrorOwningTeam.CH)
                }
                // The middleware produces no follow-up effects, so each transform yields an empty
                // flow.
                emptyFlow()
            }
    }

    /**
     * Takes only the first state emitted when the effect is handled, so every branch works from
     * that one snapshot, even if the state changes during a suspending call.
     */
    private suspend fun navigate(states: Flow<OrdersHistoryState>, effect: NavigationEffect) {
        val state = states.first()
        val selectedOrderId = state.lastSelectedOrderId
        val ordersListState = state.listState
        // This is null when lastSelectedOrderId is null or matches no online item.
        val selectedOrder = ordersListState.ordersItemsState.items.find { it.order.id == selectedOrderId }?.order
        // The same selected id is matched against the offline items' idForRateNew. Either lookup,
        // both, or neither may find an order.
        val offlineOrder = ordersListState.ordersItemsState.offlineItems.find { it.orderOfflineList.idForRateNew == selectedOrderId }
        val selectedTabPosition = ordersListState.tabState.selectedTab
        // The tab index sets the analytics label: 0 gives "delivery", 1 gives "pickup", and 2 or
        // any other value gives "shop". Index 2 also makes SupportChat take its id from the
        // offline order.
        val onlineShopOrder = selectedTabPosition == 2
        val deliveryType = when (selectedTabPosition) {
            0 -> "delivery"
            1 -> "pickup"
            else -> "shop"
        }

        when (effect) {
            is NavigationEffect.OrderDetails -> {
                // The analytics label comes from the selected tab, while the navigation command
                // below uses the deliveryType carried by the effect.
                analytics.orderHistoryOrderPressed(
                    tabStatus = deliveryType,
                    orderUuid = effect.orderId,
                )
                router.navigate(
                    CartCommand.OpenOrderDetails(
                        orderId = effect.orderId,
                        purchaseId = effect.purchaseIdForRate,
                        cartType = effect.cartType,
                        deliveryType = effect.deliveryType,
                    ),
                )
            }

            is NavigationEffect.Catalog -> {
                analytics.orderHistoryGoShoppingPressed()
                router.navigate(
                    CartCommand.OpenCatalog(),
                )
            }

            is NavigationEffect.OpenOrderCancel -> {
                router.navigate(
                    CartCommand.OpenOrderCancel(
                        arguments = OrderCancelArguments.fromOrder(effect.order),
                    ),
                )
            }

            // If the chosen lookup finds no order, nothing happens: no analytics event is sent and
            // the chat is not opened. The id is used only for analytics, because OpenChat carries
            // no id.
            NavigationEffect.SupportChat -> {
                val orderId = when {
                    onlineShopOrder -> offlineOrder?.orderOfflineList?.idForRateNew
                    else -> selectedOrder?.id
                }
                if (orderId != null) {
                    analytics.orderChatPressed(orderUuid = orderId)
                    router.navigate(CartCommand.OpenChat)
                }
            }

            NavigationEffect.ToAuthorization -> {
                router.navigate(
                    command = AuthCommand.OpenEnterPhone(
                        source = EnterPhoneSource.ORDER_HISTORY,
                    ),
                )
            }

            is NavigationEffect.OpenOrderEdit -> {
                // Returns without navigating when no order is selected. selectedOrder can still be
                // null here, and then the address, type and zone values are passed as null.
                val orderId = selectedOrderId ?: return
                // A non-numeric deliveryAddressId becomes null instead of throwing.
                val addressId = selectedOrder?.deliveryAddressId?.toIntOrNull()
                val type = selectedOrder?.deliveryType
                val deliveryZoneType = selectedOrder?.deliveryZoneType
                openOrderEditCase.openOrderEdit(
                    originalOrderId = orderId,
                    fromOrderWithEditSessionAfterSwitch = effect.withForceUpdate,
                    penaltyPoints = addressId,
                    paymentType = type,
                    paymentCurrencyCode = deliveryZoneType,
                    sourceScreen = CartMode.EditOrder.SourceScreen.ORDER_HISTORY,
                )
            }

            NavigationEffect.RepeatPayment -> {
                // Only online orders can reach repeat payment. When the selected id matches just
                // an offline order, this branch does nothing.
                val order = selectedOrder ?: return
                // orderDate gets the cached user's cardNumber, or an empty string when there is no
                // cached user.
                analytics.repeatPaymentPressed(
                    orderUuid = order.id,
                    orderDate = cachedUserRepository.user()?.cardNumber ?: "",
                )

                router.navigate(
                    CartCommand.OpenRepeatPayment(
                        arguments = PaymentArguments(
                            mode = PaymentMode.Order(
                                paySum = order.paySum,
                                orderId = order.id,
                            ),
                            startScreen = PaymentStartScreen.HISTORY,
                        ),
                    ),
                )
            }

            is NavigationEffect.Receipt -> {
                router.navigate(
                    command = ReceiptCommand.OpenReceipt(
                        arguments = ReceiptArguments(
                            receiptUrl = effect.receiptUrl,
                            receiptType = effect.receiptType,
                            orderCreateDate = effect.orderCreateDate,
                        ),
                    ),
                )
            }

            is NavigationEffect.OrderRate -> {
                // The online order is tried first and the offline order second. If neither is
                // found, no sheet is opened.
                val startSource = RateSource.ORDER_CONTROL

                if (selectedOrder != null) {
                    router.navigate(
                        command = RateCommand.OpenRateOrderBottomSheet(
                            args = OpenRateOrderArguments.create(startSource, selectedOrder),
                        ),
                    )
                } else if (offlineOrder != null) {
                    // For an offline purchase the delivery date falls back to the current time
                    // when missing. The goods count is the number of goods images, and the type is
                    // fixed to "shop".
                    router.navigate(
                        command = RateCommand.OpenRateOrderBottomSheet(
                            args = OpenRateOrderArguments.create(
                                source = startSource,
                                orderId = offlineOrder.orderOfflineList.idForRateNew,
                                goodsPictures = offlineOrder.goodsImages,
                                deliveryDate = offlineOrder.orderOfflineList.deliveryDate ?: Date(),
                                paySum = offlineOrder.orderOfflineList.paySum,
                                deliveryType = "shop",
                                goodsCount = offlineOrder.goodsImages.count(),
                                isOfflinePurchase = true,
                            ),
                        ),
                    )
                }
            }

            NavigationEffect.OpenCanNotEditAgain -> {
                router.navigate(
                    command = CartCommand.OpenCanNotEditAgain,
                )
            }

            NavigationEffect.OpenDeliveryAddress -> {
                // This branch may suspend on a network lookup, so a newer effect can cancel it
                // before it navigates.
                openDeliveryAddress(state)
            }

            NavigationEffect.OpenDeliveryIntervals -> {
                // This branch uses lastSelectedOrderFromList instead of the selectedOrder resolved
                // above, and does nothing when that returns null.
                val order = state.lastSelectedOrderFromList() ?: return
                // deliveryTime receives the order's deliveryType, or an empty string when that is
                // null.
                analytics.editDeliveryTimePressed(
                    orderUuid = order.id,
                    deliveryTime = order.deliveryType ?: "",
                )

                // The interval-jump fields are fixed to null or false, so the interval screen
                // opens with no jumped interval preselected.
                router.navigate(
                    command = CartCommand.OpenDeliveryInterval(
                        source = DeliveryIntervalArguments.Source.ORDERS_HISTORY,
                        selectedUserAddressId = order.deliveryAddressId,
                        selectedIntervalId = order.intervalId,
                        deliveryType = order.deliveryType,
                        nearestIntervalJumpedId = null,
                        orderId = order.id,
                        selectedIntervalJumpedDay = null,
                        isIntervalJumped = false,
                        canAcceptEarlyEnabled = order.canAcceptEarly,
                    ),
                )
            }

            is NavigationEffect.OpenOrderRateDetails -> {
                // Unlike OrderRate, both branches here also need a delivery date. An order without
                // one opens nothing, even when it was found.
                val startSource = RateSource.ORDER_HISTORY
                val selectedOrderDeliveryDate = selectedOrder?.deliveryDate
                val offlineOrderDeliveryDate = offlineOrder?.orderOfflineList?.deliveryDate

                if (selectedOrder != null &&
                    selectedOrderDeliveryDate != null
                ) {
                    router.navigate(
                        command = RateCommand.OpenRateOrder(
                            RateOrderArguments(
                                orderId = selectedOrder.id,
                                rate = effect.rate,
                                deliveryDate = selectedOrderDeliveryDate,
                                goodsCount = selectedOrder.goodsCount,
                                paySum = selectedOrder.paySum,
                                stateCode = selectedOrder.state?.code,
                                tipsSentToPicker = selectedOrder.tipsSentToPicker,
                                tipsSentToCourier = selectedOrder.tipsSentToCourier,
                                pickerPhone = selectedOrder.pickerPhone,
                                pickerName = selectedOrder.pickerName,
                                courierPhone = selectedOrder.courierPhone,
                                courierName = selectedOrder.courierName,
                                deliveryType = selectedOrder.deliveryType,
                                rateSource = startSource,
                                screenMode = RateOrderArguments.ScreenMode.DEFAULT,
                                isOfflinePurchase = false,
                                goalsId = null,
                                feedbackOptions = emptyList(),
                                locationFormat = null,
                                returnToStartSheetOnBack = false,
                            ),
                        ),
                    )
                } else if (offlineOrder != null &&
                    offlineOrderDeliveryDate != null
                ) {
                    // Offline purchases have no tips, no state code and no picker or courier
                    // contacts, so those fields are filled with false or null, and the type is
                    // fixed to "shop".
                    router.navigate(
                        command = RateCommand.OpenRateOrder(
                            RateOrderArguments(
                                orderId = offlineOrder.orderOfflineList.idForRateNew,
                                rate = effect.rate,
                                deliveryDate = offlineOrderDeliveryDate,
                                goodsCount = offlineOrder.goodsImages.size,
                                paySum = offlineOrder.orderOfflineList.paySum,
                                stateCode = null,
                                tipsSentToPicker = false,
                                tipsSentToCourier = false,
                                pickerPhone = null,
                                pickerName = null,
                                courierPhone = null,
                                courierName = null,
                                rateSource = startSource,
                                screenMode = RateOrderArguments.ScreenMode.DEFAULT,
                                deliveryType = "shop",
                                isOfflinePurchase = true,
                                goalsId = null,
                                feedbackOptions = emptyList(),
                                locationFormat = null,
                                returnToStartSheetOnBack = false,
                            ),
                        ),
                    )
                }
            }

            is NavigationEffect.Support -> {
                // The analytics call is chosen by the command's type, and each call uses the
                // source "order_history". The same command object is then passed to the router
                // unchanged.
                when (effect.command) {
                    is SupportCommand.Faq ->
                        supportMethodsAnalytics.faqPressed(
                            source = "order_history",
                        )

                    is SupportCommand.Helpdesk ->
                        supportMethodsAnalytics.chatPressed(
                            source = "order_history",
                        )

                    SupportCommand.Phone ->
                        supportMethodsAnalytics.callPressed(
                            source = "order_history",
                        )

                    SupportCommand.Telegram ->
                        supportMethodsAnalytics.telegramPressed(
                            source = "order_history",
                        )
                }
                // Navigation happens after the analytics call for every support command.
                router.navigate(effect.command)
            }

            is NavigationEffect.OpenFindPickupLocation -> {
                router.navigate(
                    CartCommand.OpenFindPickupLocation(
                        FindPickupLocationArguments(
                            orderId = effect.orderId,
                            storeAlias = effect.storeAlias,
                            analyticsSource = WherePlaceCncSource.ORDERS_HISTORY,
                        ),
                    ),
                )
            }

            NavigationEffect.OpenEditPayments -> {
                // Needs an online order. When the selection matches only an offline order, or
                // nothing at all, the payment editor is not opened.
                val order = selectedOrder ?: return
                router.navigate(
                    CartCommand.OpenRepeatPayment(
                        arguments = PaymentArguments(
                            mode = PaymentMode.EditPaymentOrder(
                                orderId = order.id,
                                orderType = order.deliveryType,
                            ),
                            startScreen = PaymentStartScreen.ORDER_EDIT_HISTORY,
                            isSuccessBinding = null,
                            isRepeatPayment = false,
                        ),
                    ),
                )
            }

            is NavigationEffect.OpenCart -> {
                // The checks run in order. If the alcohol schedule flag is set, the repeat flag is
                // not set, even without a basket limit error. With alcohol false and
                // hadBasketLimitError false, orderIsRepeated(true) is called. With a basket limit
                // error and no alcohol flag, neither repository is touched.
                when {
                    effect.isCartPickupOrderAlcoholScheduleException -> {
                        alcoholScheduleErrorRepository.orderAlcoholScheduleError(true)
                    }

                    effect.hadBasketLimitError.not() -> {
                        orderRepeatRepository.orderIsRepeated(true)
                    }

                    else -> Unit
                }
                // Set before navigating, so the cart finish screen finds the source already stored
                // when it opens.
                navigateSourceToCartRepository.source = CartFinishSource.OTHER_SCREEN
                router.navigate(CartCommand.OpenCartFinish())
            }
        }
    }

    /**
     * Parses the string as a Long id and returns the first address with that id. A null,
     * non-numeric or zero value returns null without searching. For example, "15" matches the
     * address whose id is 15L, while "abc" or "0" returns null.
     */
    private fun findSavedAddress(
        version: String?,
        bySiteAddresses: List<UserAddress>,
    ): UserAddress? {
        val id = version?.toLongOrNull() ?: return null
        if (id == 0L) return null
        return bySiteAddresses.find { it.id == id }
    }

    /**
     * Fetches the order by id with every optional section turned off, and returns the first
     * returned order's deliveryAddressId.
     */
    private suspend fun lookupMonolithDeliveryAddressId(orderId: String): String? {
        val result = orderRepository.orderLookup(
            orderId = orderId,
            showTvd = false,
            showSap = false,
            returnData = OrderReturn(false, false),
            healthInfo = generateHealthInfo(),
        )
        // An error result is logged and treated as no address. A success with an empty order list
        // also yields null.
        return when (result) {
            is NetworkResult.Error -> {
                logger.logError(responseError = result.error, owningTeam = ErrorOwningTeam.CH)
                null
            }

            is NetworkResult.Success ->
                result.data.orderList.firstOrNull()?.deliveryAddressId
        }
    }

    /**
     * Resolves the address in two steps. It first matches the order's own deliveryAddressId
     * against the addresses in the edit state. If that fails and the order id is not blank, it
     * fetches the id from the order lookup and matches again. If both steps fail, it returns
     * without sending analytics or navigating.
     */
    private suspend fun openDeliveryAddress(state: OrdersHistoryState) {
        val order = state.lastSelectedOrderFromList() ?: return
        val orderId = order.id
        val bySiteAddresses = state.editState.addresses
        val savedAddress = findSavedAddress(order.deliveryAddressId, bySiteAddresses)
            ?: if (orderId.isNotBlank()) {
                findSavedAddress(
                    version = lookupMonolithDeliveryAddressId(orderId),
                    bySiteAddresses = bySiteAddresses,
                )
            } else {
                null
            }
            ?: return

        // Each optional value is sent only when its experiment is on. Otherwise takeIf passes
        // null.
        analytics.editAddressPressed(
            orderUuid = orderId,
            isTimeChanged = order.dontCallDoor.takeIf { state.expWithoutADoorbellEnabled },
            isAddressChanged = order.leaveOrderAtDoor.takeIf { togglesRepository.expLeaveOrderAtDoor() },
        )

        // The request code is taken from the edit state, not from a constant, so the result goes
        // back to whatever the edit state expects.
        router.navigate(
            command = CartCommand.OpenCheckoutAddress(
                arguments = EditAddressCheckoutArguments(
                    selectedAddress = savedAddress,
                    source = EditAddressCheckoutArguments.Source.ORDER_HISTORY,
                    requestCode = state.editState.addressRequestCode,
                    orderId = orderId,
                    canAcceptEarlyEnabled = order.canAcceptEarly,
                    fromDelivery = null,
                    dontCallTheDoorEditable = order.dontCallDoorEditable,
                    dontCallTheDoor = order.dontCallDoor,
                    leaveOrderAtDoor = order.leaveOrderAtDoor,
                    leaveOrderAtDoorDisabledReason = order.leaveOrderAtDoorDisabledReason,
                ),
            ),
        )
    }

    companion object {
        private const val REQUEST_CODE_OPEN_ORDER_DETAILS = 88

        private const val REQUEST_CODE_OPEN_CATALOG = 0
    }
}
