/*
 * Turns order-status screen effects into screen navigation, analytics events and updates to
 * cart-related repositories. The middleware is a function from the effect and state flows to a
 * flow of new effects. Requests to open notification settings are mapped to a navigation effect.
 * Each Navigation effect is paired with a state snapshot and passed to navigate, which calls the
 * router and may return a follow-up effect. Errors other than cancellation are logged for each
 * effect, so one failed navigation does not end the output flow. Order editing is delegated to an
 * OpenOrderEditCase built once per middleware. The my-goods path loads goods over the network and
 * fills OrderGoodsScreenRepository before navigating.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import android.content.Context
import android.net.Uri
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.AlcoholScheduleErrorRepository
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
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
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationArguments
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository
import com.torletor.platform.enable.notifications.EnableNotificationsCommand
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.toAnalyticsOrderType
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.toggle.TogglesRepository
import java.util.Date
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Implements the function type, so the MVI store can call it directly with its effect and state
 * flows. cartModeRepository, onesAddedToCartRepository and arguments are not kept as properties;
 * they are only used to build openOrderEditCase.
 */
internal class NavigationMiddleware(
    cartModeRepository: CartModeRepository,
    onesAddedToCartRepository: OnesAddedToCartRepository,
    private val context: Context,
    arguments: OrderStatusArguments,
    private val router: Router,
    private val logger: LentaLogger,
    private val orderRepeatRepository: OrderRepeatRepository,
    private val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository,
    private val cartAnalytics: CartAnalytics,
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val togglesRepository: TogglesRepository,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val orderRepository: OrderRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val orderGoodsScreenRepository: OrderGoodsScreenRepository
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    /**
     * closeCurrentScreenBeforeOpenCart is true only when the order-status screen was opened with
     * source FROM_CHECKOUT. The Provider always hands back the same router instance held by this
     * middleware.
     */
    private val openOrderEditCase = OpenOrderEditCase(
        cartModeRepository = cartModeRepository,
        onesAddedToCartRepository = onesAddedToCartRepository,
        router = Provider { router },
        closeCurrentScreenBeforeOpenCart = arguments.source == OrderStatusArguments.Source.FROM_CHECKOUT
    )

    override fun invoke(
        effectsFlow: Flow<OrderStatusEffect>,
        statesFlow: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> {
        // StartSettings does not navigate here. It is rewritten into an
        // OpenSystemNotificationSettings effect carrying this app's package name and emitted to
        // the output flow.
        val startAlertFlow = effectsFlow.filterIsInstance<OrderStatusEffect.AllowPush.StartSettings>()
            .map { OrderStatusEffect.Navigation.OpenSystemNotificationSettings(context.packageName) }
        // flatMapLatest cancels work still in progress for an earlier Navigation effect when a
        // newer one arrives. This covers waiting for state and the suspended order lookup in
        // openMyGoods.
        val navigationFlow = effectsFlow.filterIsInstance<OrderStatusEffect.Navigation>()
            .flatMapLatest { navigation ->
                flow {
                    try {
                        // first() suspends until statesFlow emits. It then uses that single
                        // snapshot for the whole navigation, so later state changes do not affect
                        // this effect.
                        val state = statesFlow.first()
                        val effect = navigate(state, navigation)
                        // Only a non-null result from navigate is emitted; most branches return
                        // null and produce no output.
                        effect?.let { emit(it) }
                    } catch (cancellation: CancellationException) {
                        // Cancellation must be rethrown so that flatMapLatest replacement and
                        // scope cancellation still stop the coroutine. Otherwise the catch-all
                        // below would log them as errors.
                        throw cancellation
                    } catch (throwable: Throwable) {
                        // Any other failure is logged under the CH team and the inner flow
                        // completes without emitting. This includes the error thrown for a missing
                        // order on RepeatPayment and exceptions from router or analytics calls.
                        logger.logError(throwable, owningTeam = ErrorOwningTeam.CH)
                    }
                }
            }
        return merge(startAlertFlow, navigationFlow)
    }

    /**
     * Dispatches on the exhaustive set of Navigation effects. OpenDeliveryIntervals is the only
     * branch that returns an effect; every other branch returns null after its side effects.
     */
    private suspend fun navigate(
        state: OrderStatusState,
        effectNavigation: OrderStatusEffect.Navigation
    ): OrderStatusEffect? = when (effectNavigation) {
        OrderStatusEffect.Navigation.OpenEditPayment -> {
            // When the order is not loaded yet, nothing is opened and the effect is silently
            // dropped.
            state.order?.let {
                val arguments = PaymentArguments(
                    mode = PaymentMode.EditPaymentOrder(
                        orderId = it.id,
                        orderType = it.deliveryType
                    ),
                    startScreen = PaymentStartScreen.ORDER_EDIT_STATUS,
                    isSuccessBinding = null,
                    isRepeatPayment = false,
                )
                router.navigate(CartCommand.OpenRepeatPayment(arguments))
            }
            null
        }
        // Unlike the other order-dependent branches, a null order here throws
        // IllegalStateException, which invoke logs.
        OrderStatusEffect.Navigation.RepeatPayment -> {
            state.order?.let {
                // The repeat-payment analytics event is sent here only in the redesign variant.
                // sendRepeatPaymentOrderPressed is the negation of the same flag, so exactly one
                // of the two paths is marked to report the press.
                if (state.redesignVariant.isRedesign) cartAnalytics.repeatPaymentPressed(
                    source = OrdersSource.ORDER_STATUS,
                    orderId = state.orderId,
                    cartId = null,
                )
                val arguments = PaymentArguments(
                    mode = PaymentMode.Order(state.orderId, it.paySum),
                    startScreen = PaymentStartScreen.ORDER_STATUS,
                    sendRepeatPaymentOrderPressed = !state.redesignVariant.isRedesign
                )
                router.navigate(CartCommand.OpenRepeatPayment(arguments))
            } ?: error("Order can't be null")
            null
        }
        OrderStatusEffect.Navigation.OpenChat -> {
            router.navigate(CartCommand.OpenChat)
            null
        }
        OrderStatusEffect.Navigation.OpenDeliveryAddress -> {
            // The order stores the address id as a string and it is compared as a Long. If it is
            // missing or not numeric, or no entry in state.addresses matches, neither analytics
            // nor navigation happens.
            val deliveryAddressId = state.order?.deliveryAddressId?.toLongOrNull()
            state.addresses.find { it.id == deliveryAddressId }
                ?.let { address ->
                    cartAnalytics.editAddressPressed(
                        orderId = state.orderId,
                        source = OrdersSource.ORDER_STATUS,
                        dontCallDoor = if (state.expWithoutADoorbellEnabled) state.order?.dontCallDoor == true else null,
                        leaveOrderAtDoor = if (togglesRepository.expLeaveOrderAtDoor()) state.order?.leaveOrderAtDoor == true else null
                    )
                    router.navigate(
                        CartCommand.OpenCheckoutAddress(
                            arguments = EditAddressCheckoutArguments(
                                selectedAddress = address,
                                source = EditAddressCheckoutArguments.Source.ORDER_STATUS,
                                requestCode = state.addressRequestCode,
                                orderId = state.orderId,
                                canAcceptEarlyEnabled = state.order?.canAcceptEarly == true,
                                fromDelivery = null,
                                dontCallTheDoorEditable = state.order?.dontCallDoorEditable == true,
                                dontCallTheDoor = state.order?.dontCallDoor == true,
                                leaveOrderAtDoor = state.order?.leaveOrderAtDoor == true,
                                leaveOrderAtDoorDisabledReason = state.order?.leaveOrderAtDoorDisabledReason
                                        ?: LeaveOrderAtDoorDisabledReason.None
                            )
                        )
                    )
                }
            null
        }
        // Two analytics events are sent, then the edit repository is reset before the interval
        // screen is opened. This means the navigation starts from a cleared edit state.
        OrderStatusEffect.Navigation.OpenDeliveryIntervals -> {
            cartAnalytics.editDeliveryTimePressed(
                source = OrdersSource.ORDER_STATUS,
                orderId = state.orderId,
                deliveryType = state.typeOrder.toAnalyticsOrderType()
            )
            cartAnalytics.viewDeliveryIntervalsOrder(
                orderId = state.orderId,
                source = ViewDeliveryIntervalsSource.ORDER_STATUS
            )
            deliveryIntervalEditRepository.reset()
            router.navigate(
                CartCommand.OpenDeliveryInterval(
                    source = DeliveryIntervalArguments.Source.ORDER_STATUS,
                    selectedUserAddressId = state.order?.deliveryAddressId,
                    selectedIntervalId = state.order?.intervalId,
                    deliveryType = state.order?.deliveryType,
                    nearestIntervalJumpedId = null,
                    orderId = state.order?.id,
                    selectedIntervalJumpedDay = null,
                    isIntervalJumped = false,
                    canAcceptEarlyEnabled = state.order?.canAcceptEarly == true
                )
            )
            // The Start effect is emitted to the output flow right after the interval screen
            // command is sent.
            OrderStatusEffect.DeliveryIntervals.Start()
        }
        OrderStatusEffect.Navigation.OpenHelp -> {
            router.navigate(
                FaqCommand.OpenFaq(source = FaqSource.ORDER_STATUS)
            )
            null
        }
        OrderStatusEffect.Navigation.OpenOrderDetails -> {
            router.navigate(
                CartCommand.OpenOrderDetails(
                    orderId = state.orderId,
                    deliveryType = state.order?.deliveryType,
                )
            )
            null
        }
        is OrderStatusEffect.Navigation.OpenOrderEdit -> {
            // Analytics are sent only when the order is loaded, with a missing delivery type
            // reported as an empty string. The edit flow is opened either way, with null tab and
            // mode values when there is no order.
            if (state.order != null) cartAnalytics.editOrderPressed(
                source = OrdersSource.ORDER_STATUS,
                orderId = state.order.id,
                deliveryType = state.order.deliveryType ?: ""
            )
            openOrderEditCase.openOrderEdit(
                orderNumber = state.orderId,
                updateOrder = effectNavigation.withForceUpdate,
                cartTabId = state.order?.deliveryAddressId?.toIntOrNull(),
                editOrderMode = state.order?.deliveryType,
                cartTabName = state.order?.deliveryZoneType,
                sourceScreen = CartMode.EditOrder.SourceScreen.ORDER_STATUS
            )
            null
        }
        OrderStatusEffect.Navigation.OpenOrderRate -> {
            // Opens the rating bottom sheet built from the loaded order; without an order nothing
            // happens.
            state.order?.let { order ->
                val arg = OpenRateOrderArguments.create(
                    RateSource.ORDER_STATUS,
                    order
                )
                router.navigate(RateCommand.OpenRateOrderBottomSheet(arg))
            }
            null
        }
        is OrderStatusEffect.Navigation.OpenOrderRateWithRating -> {
            state.order?.let {
                router.navigate(
                    RateCommand.OpenRateOrder(
                        args = RateOrderArguments(
                            orderId = it.id,
                            rate = effectNavigation.rating - 1,
                            deliveryDate = it.deliveryDate ?: Date(),
                            goodsCount = it.goodsCount,
                            paySum = it.paySum,
                            stateCode = it.state?.code,
                            tipsSentToPicker = it.tipsSentToPicker,
                            tipsSentToCourier = it.tipsSentToCourier,
                            pickerPhone = it.pickerPhone,
                            pickerName = it.pickerName,
                            courierPhone = it.courierPhone,
                            courierName = it.courierName,
                            deliveryType = it.deliveryType,
                            rateSource = RateSource.ORDER_STATUS,
                            screenMode = RateOrderArguments.ScreenMode.DEFAULT,
                            isOfflinePurchase = false,
                            goalsId = null,
                            feedbackOptions = emptyList(),
                            locationFormat = null,
                            returnToStartSheetOnBack = false,
                        )
                    )
                )
            }
            null
        }
        OrderStatusEffect.Navigation.OpenThanksBannerAward -> {
            // The tap is recorded before the web screen is opened with default arguments.
            cartAnalytics.thanksBannerPressed(OrdersSource.ORDER_STATUS, state.orderId)
            router.navigate(
                CartCommand.OpenWeb()
            )
            null
        }
        is OrderStatusEffect.Navigation.ClosableBanner -> {
            val deeplinkUrl = effectNavigation.deepLink
            // Any deeplink containing "action/detail" is treated as a promotion link. Its last
            // path segment is the action id; for example, ".../action/detail/123" gives "123". If
            // the URI has no path segments, the index is -1 and the lookup throws, which invoke
            // logs.
            if (deeplinkUrl.contains(other = "action/detail")) {
                val uri = Uri.parse(deeplinkUrl)
                val actionId = uri.pathSegments[uri.pathSegments.size - 1]
                router.navigate(
                    GoodsActionCommand.OpenActionDetail(
                        newArgs = ActionDetailsArguments(
                            actionId.toIntOrNull() ?: 0,
                            pageVisitSource = PageVisitSource.BANNER,
                            place = GoodsActionPlace.ORDER_STATUS,
                            widgetId = null,
                            widgetName = null
                        ),
                        legacyArgs = ActionDetailArguments(
                            title = "",
                            actionId = actionId,
                            bannerPlace = BannerPlace.CLOSABLE,
                            pageVisitSource = PageVisitSource.BANNER
                        )
                    )
                )
            } else {
                // All other banner links go to generic deeplink handling, with the banner's id and
                // name passed as widget analytics data.
                router.navigate(
                    MainCommand.OpenDeeplink(
                        uri = deeplinkUrl,
                        pageVisitSource = PageVisitSource.BANNER,
                        widgetAnalyticsData = WidgetAnalyticsData(
                            widgetId = effectNavigation.id,
                            widgetName = effectNavigation.name
                        ),
                        marketingInstrumentPlace = MarketingInstrumentPlace.ORDER_STATUS
                    )
                )
            }
            null
        }
        is OrderStatusEffect.Navigation.Advertising -> {
            // The advertising overlay is opened with an empty title and the text and reference
            // carried by the effect.
            router.navigate(
                SharedOverlayCommand.OpenAdvertisingInfo(
                    title = "",
                    advertisingInfoText = effectNavigation.advtText,
                    advertisingReference = effectNavigation.advtReference,
                )
            )
            null
        }
        is OrderStatusEffect.Navigation.OpenCart -> {
            // Each OpenCart effect sets exactly one flag before the cart is opened. The
            // alcohol-schedule error is flagged when the effect says so; otherwise the order is
            // marked as repeated.
            if (effectNavigation.isCartPickupOrderAlcoholScheduleException) {
                alcoholScheduleErrorRepository.orderAlcoholScheduleError(true)
            } else {
                orderRepeatRepository.orderIsRepeated(true)
            }
            router.navigate(CartCommand.OpenCartFinish())
            null
        }
        OrderStatusEffect.Navigation.OpenCanNotEditAgain -> {
            router.navigate(CartCommand.OpenCanNotEditAgain)
            null
        }
        is OrderStatusEffect.Navigation.OpenSystemNotificationSettings -> {
            router.navigate(
                EnableNotificationsCommand.OpenSystemNotificationSettings(
                    packageName = effectNavigation.packageName
                )
            )
            null
        }
        is OrderStatusEffect.Navigation.Support -> {
            // Each support channel reports its own analytics event with the "order_status" source.
            // After that, the same command object is passed unchanged to the router.
            when (effectNavigation.command) {
                is SupportCommand.Faq -> supportMethodsAnalytics.faqPressed(SOURCE_ORDER_STATUS)
                is SupportCommand.Helpdesk -> supportMethodsAnalytics.chatPressed(SOURCE_ORDER_STATUS)
                SupportCommand.Phone -> supportMethodsAnalytics.callPressed(SOURCE_ORDER_STATUS)
                SupportCommand.Telegram -> supportMethodsAnalytics.telegramPressed(SOURCE_ORDER_STATUS)
            }
            router.navigate(effectNavigation.command)
            null
        }
        OrderStatusEffect.Navigation.OpenFindPickupLocation -> {
            // Opens pickup-location search for the loaded order's store, tagged with the
            // ABOUT_PICKUP source. Without an order nothing happens.
            state.order?.let {
                router.navigate(
                    CartCommand.OpenFindPickupLocation(
                        FindPickupLocationArguments(
                            orderId = it.id,
                            storeAlias = it.deliveryStoreAlias,
                            analyticsSource = WherePlaceCncSource.ABOUT_PICKUP
                        )
                    )
                )
            }
            null
        }
        OrderStatusEffect.Navigation.OpenMyGoods -> {
            // The tap is recorded first, then the call suspends on the network lookup in
            // openMyGoods. A newer navigation effect arriving meanwhile cancels it.
            state.order?.let { order ->
                cartAnalytics.orderMyGoodsPressed(order.id)
                openMyGoods(order)
            }
            null
        }
    }

    /**
     * Loads the order's goods, asking only for goods and goods-item data. On success, the shared
     * screen repository is filled before the OrderGoods command is sent, so the values are in
     * place when navigation starts. On a network error, the error is logged and no screen is
     * opened.
     */
    private suspend fun openMyGoods(order: Order) {
        orderRepository.orderLookup(
            orderId = order.id,
            showTvd = false,
            showSap = false,
            returnData = OrderReturn(goods = true, goodsItem = true),
            healthInfo = generateHealthInfo(),
        ).also { result ->
            when (result) {
                is NetworkResult.Success -> {
                    orderGoodsScreenRepository.order = order
                    // Offline purchase details are cleared because this path always shows an
                    // online order. Without this, values set by an earlier use of the repository
                    // would stay.
                    orderGoodsScreenRepository.orderOfflineDetails = null
                    orderGoodsScreenRepository.goodsItemList = result.data.goodsItemList
                    router.navigate(CartCommand.OrderGoods)
                }
                is NetworkResult.Error -> logger.logError(result.error, owningTeam = ErrorOwningTeam.CH)
            }
        }
    }

    private companion object {
        /**
         * Source label passed to every support-method analytics call from this screen.
         */
        private const val SOURCE_ORDER_STATUS = "order_status"
    }
}
