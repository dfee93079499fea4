/*
 * Turns home-screen navigation effects into router calls, reading the latest home state where the
 * destination depends on login, delivery type or order data. NavigationMiddleware is a function
 * object: it narrows the incoming effect stream to NavigationEffect, handles each effect in its
 * own inner flow, and returns the flow of follow-up effects. Most branches only navigate and emit
 * nothing. The two rate-order branches first wait on ChildrenRepositoryModule.awaitRateOrderWindow
 * and navigate only when it returns true; they then emit a consumed marker and a shown marker for
 * the rate-order overlay. Some branches make analytics calls inline before navigating.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments
import com.torletor.platform.availableDiscounts.AvailableDiscountsCommand
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.LocalGoodsRepository
import com.torletor.platform.cart.analytics.DeliveryPriceInfoSource
import com.torletor.platform.cart.can.not.change.CanNotChangeArguments
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.enable.notifications.EnableNotificationsCommand
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.goals.GoalsCommand
import com.torletor.platform.goals.goaltasks.GoalTasksArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.home.mvi.effects.HomeOverlaySessionEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.OverlayCandidateStorageEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.mychoice.MyChoiceCommand
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.analytics.additional.NotificationsSource
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.analytics.ProfileAnalyticsSource
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.startrateorder.OpenRateOrderArguments
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import ru.talrolor.ui.children.integration.ChildrenRepositoryModule

/**
 * Invoked with the effect stream and the state stream, so it fits anywhere a (Flow<*>,
 * Flow<HomeState>) -> Flow<Any> middleware is expected; every dependency is a constructor val and
 * the class holds no mutable state of its own.
 */
@Suppress("LongMethod")
class NavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger,
    private val mainAnalytics: MainAnalytics,
    private val orderStatusAnalytics: OrderStatusEntryAnalytics,
    private val localGoodsRepository: LocalGoodsRepository
) : (Flow<*>, Flow<HomeState>) -> Flow<Any> {

    /**
     * Effects of other types are dropped by filterIsInstance. flatMapLatest starts a fresh inner
     * flow per effect and cancels the previous one if it is still running, so a rate-order effect
     * still waiting for its window is abandoned, without its follow-up effects, when any newer
     * navigation effect arrives. The when compares object effects with == and matches effects
     * carrying data with is, checking branches top to bottom.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun invoke(effects: Flow<*>, states: Flow<HomeState>): Flow<Any> = effects
        .filterIsInstance<NavigationEffect>()
        .flatMapLatest { effect ->
            flow<Any> {
                // Only the first value of the state flow is taken, so each branch decides on one
                // state snapshot and does not react to later state changes.
                val state = states.first()
                when {
                    // The stores tab is preselected on the phone screen when the current delivery
                    // type is pickup or shop.
                    effect == NavigationEffect.ToAuth -> router.navigate(
                        AuthCommand.OpenEnterPhone(
                            source = EnterPhoneSource.MAIN_PAGE,
                            isNewbieOfferTrigger = AvailableDiscountsNewbieOfferTrigger.OPEN_START_PAGE_OR_MAIN,
                            isStoresTabSelected = state.receiveMethodsState.deliveryType.isPickupOrShop()
                        )
                    )

                    effect == NavigationEffect.Back -> router.navigate(MainCommand.Back)

                    // The STORE type tells the can-not-change dialog which setting the user tried
                    // to change; the address path below uses ADDRESS instead.
                    effect == NavigationEffect.ReceiveMethods.ShowCanNotChange -> router.navigate(
                        CartCommand.ShowCanNotChange(
                            CanNotChangeArguments(type = CanNotChangeArguments.Type.STORE)
                        )
                    )

                    effect == NavigationEffect.ToNotifications -> {
                        router.navigate(NotificationsNavigationCommand.OpenNotificationsList(NotificationsSource.MAIN_PAGE))
                    }

                    // Order matters here: an order that is being updated blocks address changes
                    // whatever the login state. After that, an authorized user gets the address
                    // list and a logged-out one gets the map. isAuthorized is nullable, and when
                    // it is null no inner branch matches and nothing is navigated.
                    effect == NavigationEffect.ReceiveMethods.ToUserAddress -> {
                        state.apply {
                            when {
                                ordersState.isOrderUpdating -> {
                                    val arguments = CanNotChangeArguments(type = CanNotChangeArguments.Type.ADDRESS)
                                    router.navigate(CartCommand.ShowCanNotChange(arguments))
                                }

                                // Example: with isAuthorized true and a delivery type for which
                                // isDelivery() is true, My Addresses opens on the DELIVERY tab;
                                // any other delivery type opens it on PICKUP.
                                userState.isAuthorized == true -> {
                                    val preselectedTab = if (receiveMethodsState.deliveryType.isDelivery())
                                        MyAddressesPreselectedTab.DELIVERY
                                    else MyAddressesPreselectedTab.PICKUP
                                    router.navigate(
                                        ReceiveMethodCommand.OpenMyAddresses(MyAddressesShownSource.MAIN_PAGE, preselectedTab = preselectedTab)
                                    )
                                }

                                // The same tab rule as above applies, and the map is told to
                                // return to the screen keyed "HomeFragment" on back.
                                userState.isAuthorized == false -> {
                                    val preselectedTab = if (receiveMethodsState.deliveryType.isDelivery())
                                        MyAddressesPreselectedTab.DELIVERY
                                    else MyAddressesPreselectedTab.PICKUP
                                    router.navigate(
                                        ReceiveMethodCommand.OpenSelectOnMap(
                                            source = SelectOnMapShownSource.MAIN_PAGE,
                                            storesArguments = StoresMapArguments(
                                                isStoresTabSelected = receiveMethodsState.deliveryType.isPickupOrShop(),
                                                preselectedTab = preselectedTab,
                                                backNavigationScreenKey = "HomeFragment"
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // The search text and the AI search flag are passed from the effect unchanged,
                    // with the main page as the source.
                    effect is NavigationEffect.ToSearch -> router.navigate(
                        CatalogNavigationCommand.OpenGoodsSearch(
                            source = SearchSource.MAIN_PAGE,
                            searchText = effect.searchText,
                            isAiSearch = effect.isAiSearch
                        )
                    )

                    // A null isAuthorized counts as logged out here, so the user goes to phone
                    // entry with the MY_CHOICE source instead of to My Choice.
                    effect is NavigationEffect.ToMyChoice -> {
                        with(state.userState) {
                            // The repository's current local goods are passed along, so My Choice
                            // receives the goods list as it stands at the moment of navigation.
                            if (isAuthorized == true) {
                                router.navigate(
                                    MyChoiceCommand.OpenMyChoice(
                                        args = MyChoiceArguments(
                                            preselectedTab = TabName.ALREADY_BOUGHT,
                                            source = MyChoiceSource.MAIN_PAGE,
                                            previousLocalGoods = localGoodsRepository.current()
                                        )
                                    )
                                )
                            } else {
                                router.navigate(AuthCommand.OpenEnterPhone(EnterPhoneSource.MY_CHOICE))
                            }
                        }
                    }

                    // Analytics for the pressed order are best effort. Any exception inside
                    // runCatching, including a missing order, is logged, and the order status
                    // screen still opens with the effect's order id.
                    effect is NavigationEffect.ToOrderDetail -> {
                        kotlin
                            .runCatching {
                                // The order is looked up among the recent order statuses in the
                                // snapshot. If no order has the effect's id, requireNotNull throws
                                // and only the analytics call is skipped.
                                val order = requireNotNull(
                                    state.ordersState.recentOrdersStatuses.find { it.id == effect.orderId }
                                ) {
                                    "Order can not be null"
                                }
                                // The order state takes priority over the plain status when present
                                val orderState = order.state
                                // Example: if the order has a state whose code is X, X's name and
                                // the state title are sent; if the state is null, the status
                                // code's name and the status text are sent instead.
                                orderStatusAnalytics.aboutOrderPressed(
                                    orderId = order.id,
                                    orderState = (orderState?.code ?: order.status.code).name,
                                    orderStatus = orderState?.title ?: order.status.text
                                )
                            }.onFailure {
                                logger.logError(it)
                            }
                        router.navigate(
                            OrderStatusCommand.OpenOrderStatus(
                                arguments = OrderStatusArguments(orderId = effect.orderId)
                            )
                        )
                    }

                    // The rate-order window check may return false and skip navigation, but both
                    // follow-up effects are still emitted afterwards. The candidate is then marked
                    // consumed and the overlay marked shown either way. Neither is emitted if this
                    // inner flow is cancelled first.
                    effect is NavigationEffect.Overlays.RateOrderNew -> {
                        rateOrderNew(effect, states)
                        emit(OverlayCandidateStorageEffect.RateOrder.Consumed)
                        emit(HomeOverlaySessionEffect.MarkShown("home.rate_order"))
                    }

                    // The advertising reference is passed as an empty string, while the title and
                    // text come from the effect.
                    effect is NavigationEffect.Overlays.AdvertisingLabelClick -> router.navigate(
                        command = SharedOverlayCommand.OpenAdvertisingInfo(
                            title = effect.title,
                            advertisingInfoText = effect.description,
                            advertisingReference = ""
                        )
                    )

                    // This branch requires order statistics to be loaded. When they are null,
                    // requireNotNull throws IllegalArgumentException, which is not caught here and
                    // ends this inner flow with that exception.
                    effect == NavigationEffect.OpenAvailableDiscounts -> {
                        state.apply {
                            val userOrderStatisticsData = requireNotNull(ordersState.userOrderStatisticsData) {
                                "userOrderStatisticsData can't be null"
                            }

                            router.navigate(
                                AvailableDiscountsCommand.OpenAvailableDiscounts(
                                    args = AvailableDiscountsArguments(
                                        userOrderStatisticsData = userOrderStatisticsData,
                                        deliveryType = receiveMethodsState.deliveryType,
                                        source = ShowAvailableDiscountsSource.MAIN_PAGE
                                    )
                                )
                            )
                        }
                    }

                    // The widget id and name from the effect are wrapped for analytics, and the
                    // deeplink is attributed to a popup on the main page.
                    effect is NavigationEffect.Deeplinks.HandlePopupButton -> router.navigate(
                        MainCommand.OpenDeeplink(
                            uri = effect.deepLink,
                            pageVisitSource = PageVisitSource.EVENT_SOURCE_POPUP,
                            marketingInstrumentPlace = MarketingInstrumentPlace.MAIN_PAGE,
                            widgetAnalyticsData = WidgetAnalyticsData(
                                widgetId = effect.widgetId,
                                widgetName = effect.widgetName
                            ),
                        )
                    )

                    // Stores-tab preselection follows the current delivery type, and
                    // clearBackStack from the effect decides whether the back stack is cleared.
                    effect is NavigationEffect.ReceiveMethods.ToMap -> {
                        router.navigate(
                            command = ReceiveMethodCommand.OpenSelectOnMap(
                                source = SelectOnMapShownSource.MAIN_PAGE,
                                storesArguments = StoresMapArguments(
                                    isStoresTabSelected = state.receiveMethodsState.deliveryType.isPickupOrShop(),
                                ),
                                clearBackStack = effect.clearBackStack
                            )
                        )
                    }

                    // Unlike ToMap, the tab selection and the back target come from the effect
                    // itself rather than from state.
                    effect is NavigationEffect.ReceiveMethods.OpenSelectAddressOnMap -> {
                        router.navigate(
                            command = ReceiveMethodCommand.OpenSelectOnMap(
                                source = SelectOnMapShownSource.MAIN_PAGE,
                                storesArguments = StoresMapArguments(
                                    isStoresTabSelected = effect.isStoresTabSelected,
                                    backNavigationScreenKey = effect.backNavigationScreenKey
                                ),
                            )
                        )
                    }

                    effect is NavigationEffect.ToScan -> router.navigate(
                        CatalogNavigationCommand.OpenScan(
                            source = ScanSource.MAIN_PAGE
                        )
                    )

                    effect == NavigationEffect.Overlays.ToAskPushPermissionSheet -> router.navigate(
                        EnableNotificationsCommand.OpenAskPushPermission
                    )

                    // The package name carried by the effect is handed to the command for the
                    // system notification settings.
                    effect is NavigationEffect.ToSystemNotificationSettings -> router.navigate(
                        EnableNotificationsCommand.OpenSystemNotificationSettings(effect.packageName)
                    )

                    // The source carried by the effect is wrapped in GoalTasksArguments for the
                    // goal tasks screen.
                    effect is NavigationEffect.ToGoalTasks -> router.navigate(
                        GoalsCommand.OpenGoalTasks(
                            GoalTasksArguments(effect.source)
                        )
                    )

                    effect == NavigationEffect.ReceiveMethods.ToDeliveryPriceInfo -> router.navigate(
                        CartCommand.OpenDeliveryPriceInfoDialog(DeliveryPriceInfoSource.MAIN_PAGE)
                    )

                    // Only isAuthorized == true opens the authorized profile; false and null both
                    // lead to the unauthenticated profile.
                    effect == NavigationEffect.OpenProfile -> with(state.userState) {
                        when (isAuthorized) {
                            true -> router.navigate(ProfileCommand.OpenAuthProfile(ProfileAnalyticsSource.MAIN_PAGE))
                            else -> router.navigate(ProfileCommand.UnAuthProfile)
                        }
                    }

                    effect == NavigationEffect.OpenWantToEditOrder -> router.navigate(
                        CartCommand.OpenWantToEditOrder
                    )

                    // Source, goods and rating are read from the effect through apply, and the
                    // rating becomes the preselected rating on the comment screen.
                    effect is NavigationEffect.Goods.ToCreateComment -> {
                        effect.apply {
                            router.navigate(
                                GoodsNavigationCommand.OpenGoodsCreateComment(
                                    source = source,
                                    goods = goods,
                                    preselectedRating = rating
                                )
                            )
                        }
                    }

                    effect is NavigationEffect.Goods.OpenRelatedGoods -> {
                        TODO()
                    }

                    effect is NavigationEffect.Goods.OpenSimilarGoods -> {
                        mainAnalytics.fdSimilarPressed(null, CustomQtySource.MODAL)
                        TODO()
                    }

                    // Handled like RateOrderNew above but with the older order payload, and
                    // followed by the same two effects.
                    effect is NavigationEffect.Overlays.RateOrder -> {
                        rateOrder(effect, states)
                        emit(OverlayCandidateStorageEffect.RateOrder.Consumed)
                        emit(HomeOverlaySessionEffect.MarkShown("home.rate_order"))
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

    /**
     * Builds the rate-order sheet arguments field by field from the effect's order, but only after
     * awaitRateOrderWindow on the state stream returns true; otherwise it returns without
     * navigating. The trailing three positional arguments are passed as given, and isFromMain
     * marks the sheet as opened from the main page.
     */
    private suspend fun rateOrder(
        order: NavigationEffect.Overlays.RateOrder,
        states: Flow<HomeState>,
    ) {
        if (ChildrenRepositoryModule.awaitRateOrderWindow(states)) {
            router.navigate(
                RateCommand.OpenRateOrderBottomSheet(
                    args = OpenRateOrderArguments(
                        source = RateSource.MAIN_PAGE,
                        orderId = order.order.orderId,
                        goodsPictures = order.order.goodsPictures,
                        deliveryDate = order.order.deliveryDate,
                        goodsCount = order.order.goodsCount,
                        paySum = order.order.paySum,
                        stateCode = order.order.stateCode,
                        tipsSentToPicker = order.order.tipsSentToPicker,
                        tipsSentToCourier = order.order.tipsSentToCourier,
                        pickerPhone = order.order.pickerPhone,
                        pickerName = order.order.pickerName,
                        courierPhone = order.order.courierPhone,
                        courierName = order.order.courierName,
                        deliveryType = order.order.deliveryType,
                        false,
                        null,
                        false,
                    ),
                    isFromMain = true
                )
            )
        }
    }

    /**
     * Uses the same gate as rateOrder but builds the arguments through
     * OpenRateOrderArguments.create from the newer order model. The order's id, date, price and
     * type map onto orderId, deliveryDate, paySum and deliveryType.
     */
    private suspend fun rateOrderNew(
        ron: NavigationEffect.Overlays.RateOrderNew,
        states: Flow<HomeState>,
    ) {
        if (ChildrenRepositoryModule.awaitRateOrderWindow(states)) {
            val order = ron.order
            // isOfflinePurchase comes from the order type and is true only when the type equals
            // "shop"; any other type, such as a delivery order type, gives false.
            router.navigate(
                RateCommand.OpenRateOrderBottomSheet(
                    args = OpenRateOrderArguments.create(
                        source = RateSource.MAIN_PAGE,
                        orderId = order.id,
                        goodsPictures = order.goodsPictures,
                        deliveryDate = order.date,
                        paySum = order.price,
                        deliveryType = order.type,
                        goodsCount = order.goodsCount,
                        isOfflinePurchase = order.type == "shop",
                        feedbackOptions = order.feedbackOptions,
                        locationFormat = order.locationFormat,
                    ),
                    isFromMain = true
                )
            )
        }
    }
}
