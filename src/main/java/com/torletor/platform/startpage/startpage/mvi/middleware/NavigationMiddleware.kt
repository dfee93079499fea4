/*
 * Turns navigation effects from the start page into router calls and returns a flow of the extra
 * effects this produces. Each navigation effect runs in its own inner flow. First it may emit an
 * effect that hides the bottom sheet. Then it reads one state snapshot and picks a route by effect
 * type, in some cases with analytics calls or a toggle check first. Because effects are handled
 * with flatMapConcat, they run one at a time in arrival order. The output flow carries only the
 * bottom sheet and refresh effects emitted here, never the navigation effects themselves.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments
import com.torletor.platform.availableDiscounts.AvailableDiscountsCommand
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.can.not.change.CanNotChangeArguments
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.goals.GoalsCommand
import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goals.goaltasks.GoalTasksArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.loyalty.LoyaltyNavigationCommand
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.analytics.additional.NotificationsSource
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.analytics.LoyaltyRegistrationOpenSource
import com.torletor.platform.profile.analytics.ProfileAnalyticsSource
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationArguments
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.startpage.StartPageCommand
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.startpage.analytics.StartPageAnalytics
import com.torletor.platform.toggle.TogglesRepository


import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Used as a plain function of two flows, so it can be called as middleware(effects, states). It
 * keeps no mutable state of its own. Everything it needs comes from the constructor dependencies
 * and the state flow read for each effect.
 */
class NavigationMiddleware(
    private val router: Router,
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val startPageAnalytics: StartPageAnalytics,
    private val togglesRepository: TogglesRepository,
) : Function2<Flow<StartPageEffect>, Flow<StartPageState>, Flow<StartPageEffect>> {

    /**
     * Non-navigation effects are dropped by filterIsInstance and do not reach the returned flow.
     * flatMapConcat waits for each inner flow to finish before taking the next effect, so a slow
     * navigation branch delays all later ones. An exception thrown in any branch ends the whole
     * returned flow, not just that one effect.
     */
    override fun invoke(
        effects: Flow<StartPageEffect>,
        states: Flow<StartPageState>,
    ): Flow<StartPageEffect> =
        effects.filterIsInstance<StartPageEffect.Navigation>().flatMapConcat { navigation ->
            flow {
                // Every navigation except opening the comment screen first asks for the bottom
                // sheet to be hidden. When a comment is created, the sheet stays in whatever
                // visibility it already has.
                if (navigation !is StartPageEffect.Navigation.ToCreateComment) {
                    emit(StartPageEffect.BottomSheet.State(isVisible = false))
                    // Suspends once so other coroutines, including the collector of the hide
                    // effect, can run before the state is read and the router is called.
                    yield()
                }
                // Takes one value from the state flow for this effect only. Which value that is
                // depends on the flow passed in. Later state changes are not seen by this branch.
                val state = states.first()
                when (navigation) {
                    is StartPageEffect.Navigation.ToAchievementLevels -> {
                        router.navigate(
                            LoyaltyNavigationCommand.OpenAchievements(
                                WhereComeFromToAchievements.START_PAGE,
                                isReachableLevelClickable = true
                            )
                        )
                    }
                    is StartPageEffect.Navigation.ToAddresses -> {
                        // Opens the addresses screen on the delivery tab and passes the start page
                        // screen key as the back target.
                        router.navigate(
                            com.torletor.platform.receivemethod.ReceiveMethodCommand.OpenMyAddresses(
                                source = MyAddressesShownSource.START_PAGE,
                                backNavigationScreenKey = "StartPageFragment",
                                preselectedTab = MyAddressesPreselectedTab.DELIVERY
                            )
                        )
                    }
                    is StartPageEffect.Navigation.ToAuth -> {
                        // isStoresTabSelected comes from the current delivery type: it is true
                        // when isPickupOrShop() holds for state.deliveryType.
                        router.navigate(
                            AuthCommand.OpenEnterPhone(
                                source = EnterPhoneSource.START_PAGE,
                                isNewbieOfferTrigger = navigation.isNewbieOffer,
                                isStoresTabSelected = state.deliveryType.isPickupOrShop(),
                                backNavigationScreenKey = "StartPageFragment"
                            )
                        )
                    }
                    StartPageEffect.Navigation.ToAvailableDiscounts -> {
                        // requireNotNull throws IllegalArgumentException when the user has no
                        // order statistics in this state, and that ends the returned flow.
                        router.navigate(
                            AvailableDiscountsCommand.OpenAvailableDiscounts(
                                AvailableDiscountsArguments(
                                    userOrderStatisticsData = requireNotNull(state.currentUserState.userOrderStatisticsData),
                                    deliveryType = state.deliveryType,
                                    source = ShowAvailableDiscountsSource.START_PAGE
                                )
                            )
                        )
                    }
                    StartPageEffect.Navigation.ToBasket -> {
                        // Opens the cart finish screen with its default arguments. No state is
                        // read here.
                        router.navigate(
                            CartCommand.OpenCartFinish()
                        )
                    }
                    is StartPageEffect.Navigation.ToCreateComment -> {
                        // All three arguments come straight from the effect. This is the one
                        // branch that did not emit the hide effect above.
                        router.navigate(
                            GoodsNavigationCommand.OpenGoodsCreateComment(
                                source = navigation.source,
                                goods = navigation.goods,
                                preselectedRating = navigation.rating,
                            )
                        )
                    }
                    StartPageEffect.Navigation.ToCatalog -> {
                        // Opens the catalog's goods categories with the start page as source.
                        router.navigate(
                            CatalogNavigationCommand.OpenGoodsCategories(CatalogSource.START_PAGE)
                        )
                    }
                    StartPageEffect.Navigation.ToCategoriesSelection -> {
                        router.navigate(
                            LoyaltyNavigationCommand.OpenCategories(openScreenSource = CategoriesOpenScreenSource.START_PAGE)
                        )
                    }
                    StartPageEffect.Navigation.Back -> {
                        // Back is passed to the router as a start page command, not handled here.
                        router.navigate(StartPageCommand.Back)
                    }
                    is StartPageEffect.Navigation.ToGoalTasks -> {
                        // The goal tasks screen gets only the analytics source, and no data from
                        // the effect.
                        router.navigate(
                            GoalsCommand.OpenGoalTasks(
                                GoalTasksArguments(
                                    GoalsAnalyticSource.START_PAGE
                                )
                            )
                        )
                    }
                    is StartPageEffect.Navigation.HandleDeeplink -> throw NullPointerException()
                    is StartPageEffect.Navigation.ToMain -> {
                        // After a runtime brand switch the app moves to the existing main tab
                        // without clearing it. Otherwise it opens the main page with the effect's
                        // source and initial flags.
                        if (navigation.afterRuntimeBrandSwitch) {
                            router.navigate(
                                TabCommand.SwitchToMainTab(clearTab = false)
                            )
                        } else {
                            router.navigate(
                                StartPageCommand.OpenMainPage(
                                    source = navigation.source,
                                    initialFlags = navigation.initialFlags
                                )
                            )
                        }
                    }
                    is StartPageEffect.Navigation.ToMap -> {
                        // Both branches build the same map arguments from the effect. They differ
                        // only in that the second one also sets the start page as
                        // backNavigationScreenKey.
                        if (navigation.afterRuntimeBrandSwitch) {
                            router.navigate(
                                ReceiveMethodCommand.OpenSelectOnMap(
                                    source = navigation.source,
                                    storesArguments = StoresMapArguments(
                                        isStoresTabSelected = navigation.isStoresTabSelected,
                                        forceSwitchToTab = navigation.forceSwitchToTab,
                                        initialFilters = navigation.initialFilters
                                    )
                                )
                            )
                        } else {
                            router.navigate(
                                ReceiveMethodCommand.OpenSelectOnMap(
                                    source = navigation.source,
                                    storesArguments = StoresMapArguments(
                                        isStoresTabSelected = navigation.isStoresTabSelected,
                                        forceSwitchToTab = navigation.forceSwitchToTab,
                                        initialFilters = navigation.initialFilters,
                                        backNavigationScreenKey = "StartPageFragment"
                                    )
                                )
                            )
                        }
                    }
                    is StartPageEffect.Navigation.ToOrderDetails -> {
                        // The order status screen is wrapped in OpenScreenInTabMode, so it opens
                        // in tab mode, keyed by the effect's orderId.
                        router.navigate(
                            TabCommand.OpenScreenInTabMode(
                                OrderStatusCommand.OpenOrderStatus(
                                    arguments = OrderStatusArguments(
                                        orderId = navigation.orderId
                                    )
                                )
                            )
                        )
                    }
                    StartPageEffect.Navigation.ToProfile -> {
                        // Opens the profile screen for a signed-in user, with the start page as
                        // analytics source.
                        router.navigate(
                            ProfileCommand.OpenAuthProfile(
                                ProfileAnalyticsSource.START_PAGE
                            )
                        )
                    }
                    is StartPageEffect.Navigation.ToSupport -> {
                        // Records which support channel was pressed, always labelled "start_page",
                        // before navigating. The when has no else branch, so each SupportCommand
                        // subtype must be matched here.
                        when (navigation.command) {
                            is SupportCommand.Faq -> supportMethodsAnalytics.faqPressed("start_page")
                            is SupportCommand.Helpdesk -> supportMethodsAnalytics.chatPressed("start_page")
                            SupportCommand.Phone -> supportMethodsAnalytics.callPressed("start_page")
                            SupportCommand.Telegram -> supportMethodsAnalytics.telegramPressed("start_page")
                        }
                        // The same support command carried by the effect is handed to the router
                        // unchanged.
                        router.navigate(command = navigation.command)
                    }
                    StartPageEffect.Navigation.ToNotifications -> {
                        // Opens the notifications list with the start page as source.
                        router.navigate(
                            NotificationsNavigationCommand.OpenNotificationsList(
                                source = NotificationsSource.START_PAGE
                            )
                        )
                    }
                    is StartPageEffect.Navigation.CanNotChange,
                    is StartPageEffect.Navigation.ShowCanNotChange -> {
                        // Both effect types open the same "can not change" dialog with the STORE
                        // type. No fields are read from either effect.
                        router.navigate(
                            CartCommand.ShowCanNotChange(
                                CanNotChangeArguments(type = CanNotChangeArguments.Type.STORE)
                            )
                        )
                    }
                    // Both of these routes are start page commands with no arguments.
                    StartPageEffect.Navigation.ToContactUs -> router.navigate(StartPageCommand.OpenSupport)
                    StartPageEffect.Navigation.ToGame -> router.navigate(StartPageCommand.OpenGame)
                    StartPageEffect.Navigation.CompleteRegistration -> {
                        // The loyalty activation event is sent before the registration screen
                        // opens, with CARD1 as the open source.
                        startPageAnalytics.loyaltyActivation()
                        router.navigate(
                            ProfileCommand.OpenLoyaltyRegistration(
                                arguments = LoyaltyRegistrationArguments(LoyaltyRegistrationOpenSource.CARD1)
                            )
                        )
                    }
                    // Both effects open the same card screen with source "start_page".
                    StartPageEffect.Navigation.ToCardOne, StartPageEffect.Navigation.ToCardFirst -> {
                        router.navigate(
                            CardOneCommand.OpenCardOne(
                                args = CardOneArguments(source = "start_page")
                            )
                        )
                    }
                    is StartPageEffect.Navigation.ToFullscreenBarcode -> {
                        // When this toggle is on, the card screen opens with default
                        // CardOneArguments(), so no "start_page" source is passed, unlike the
                        // branch above. The barcode data in the effect is not used then.
                        if (togglesRepository.expCard1StartPage()) {
                            router.navigate(
                                CardOneCommand.OpenCardOne(
                                    CardOneArguments()
                                )
                            )
                        } else {
                            // True when there is a selected address or at least one user store.
                            // For example, selectedAddress null and userStores of size 2 gives
                            // true. Null address with null or empty userStores gives false.
                            val canGetOfficialCard = state.addressState.let { addressState ->
                                (addressState.selectedAddress != null || addressState.userStores.isNullOrEmpty().not())
                            }
                            // Only this barcode path emits SetNeedToRefresh(false), and it does so
                            // before calling the router.
                            emit(StartPageEffect.SetNeedToRefresh(false))
                            // Card code, number and pro flag come from the effect, while
                            // isAuthorized and canGetOfficialCard come from the state snapshot.
                            // The two bare booleans are passed by position.
                            router.navigate(
                                CardOneCommand.OpenFullScreenBarcode(
                                    FullscreenBarcodeArguments(
                                        false,
                                        FullscreenBarcodeType.CardOne(
                                            code = navigation.cardCode,
                                            codeType = "pdf417",
                                            cardNumber = navigation.cardNumber,
                                            isAuthorized = state.isAuthorized,
                                            isProCard = navigation.isProCard
                                        ),
                                        true,
                                        canGetOfficialCard
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
}
