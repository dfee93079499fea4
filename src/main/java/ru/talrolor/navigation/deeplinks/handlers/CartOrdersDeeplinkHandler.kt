/*
 * Turns cart, order and payment deep links into navigation commands. The handler lists its
 * supported deep link types, and handle dispatches on the type. Most branches read the order id
 * from the last URI path segment or from query parameters. They then wrap the target screens in a
 * tab switch through DeeplinkRoutingSupport.tabCommand, with the profile tab as the usual default.
 * Basket and repeat-order links also push their data into repositories before returning. The
 * add-card link first requests a payment form URL from the network. A link without a required
 * order id yields either null or a switch to the main tab, depending on the type.
 */
package ru.talrolor.navigation.deeplinks.handlers

import android.net.Uri
import com.lansatec.cardnumberone.api.analytics.CardOneSource
import com.lansatec.cardnumberone.api.analytics.toAnalyticsNaming
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.android.PaymentBindingAddRepository
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming
import com.torletor.platform.cart.newcard.NewCardArguments
import com.torletor.platform.cart.repository.RepeatOrderDeeplinkRepository
import com.torletor.platform.cart.repository.ShareCartDeeplinkData
import com.torletor.platform.cart.repository.ShareCartDeeplinkRepository
import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.navigation.Command
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.OrderHistoryCommand
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.toggle.TogglesRepository
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeepLink
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler
import ru.talrolor.navigation.deeplinks.DeeplinkHandlerParams
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport
import ru.talrolor.navigation.deeplinks.extractOrderIdFromPaymentReturnPath

/**
 * Holds no mutable state of its own; handle reads each link only through deeplinkData and params.
 */
class CartOrdersDeeplinkHandler(
    private val brandConfigProvider: BrandConfigProvider,
    private val togglesRepository: TogglesRepository,
    private val paymentBindingAddRepository: PaymentBindingAddRepository,
    private val shareCartDeeplinkRepository: ShareCartDeeplinkRepository,
    private val repeatOrderDeeplinkRepository: RepeatOrderDeeplinkRepository,
    support: DeeplinkRoutingSupport
) : DeeplinkFeatureHandler {

    /**
     * Each of these types has its own branch in handle; any other type that reaches handle falls
     * to the else branch and returns null.
     */
    override val supportedTypes: Set<DeepLink.Type> =
        setOf(
            DeepLink.Type.BASKET,
            DeepLink.Type.CART,
            DeepLink.Type.CHECKOUT,
            DeepLink.Type.DISCOUNT,
            DeepLink.Type.PROMOCODE,
            DeepLink.Type.ORDER,
            DeepLink.Type.ORDERS,
            DeepLink.Type.ORDERSTATUS,
            DeepLink.Type.REPEATPAYMENT,
            DeepLink.Type.ORDEREDIT,
            DeepLink.Type.REPEATORDER,
            DeepLink.Type.PAYMENTSUCCESS,
            DeepLink.Type.ADD_CARD,
            DeepLink.Type.PAYMENT_TYPE,
            DeepLink.Type.LASTORDER
        )

    override suspend fun handle(
        type: DeepLink.Type,
        deeplinkData: DeeplinkData,
        params: DeeplinkHandlerParams
    ): Command? {
        val uri = deeplinkData.uri
        val tabId = params.tabId
        val clearBackStack = params.clearBackStack
        // Branches that go through DeeplinkRoutingSupport.tabCommand pass the caller's tab,
        // falling back to TabId.PROFILE, except REPEATORDER, which falls back to TabId.CART; the
        // lambda supplies the screens to open in that tab, in order.
        return when (type) {
            DeepLink.Type.BASKET -> handleBasket(uri, tabId, clearBackStack)

            // These three types all land on the plain cart tab and never read the URI.
            DeepLink.Type.CART,
            DeepLink.Type.CHECKOUT,
            DeepLink.Type.DISCOUNT ->
                TabCommand.SwitchToCartTab(clearTab = clearBackStack)

            // The last path segment is passed to the cart tab as the promocode, and it may be null. The
            // cart tab is opened either way.
            DeepLink.Type.PROMOCODE -> {
                TabCommand.SwitchToCartTab(
                    clearTab = clearBackStack,
                    promocode = uri.pathSegments?.lastOrNull()
                )
            }

            DeepLink.Type.ORDER -> {
                // A link with no path segments returns null here, whereas ORDERSTATUS and
                // ORDEREDIT switch to the main tab instead; a last segment 123 opens order history
                // and then the details of order 123 on top of it.
                uri.pathSegments?.lastOrNull()?.let { orderId ->
                    DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.PROFILE, clearBackStack) {
                        listOf(
                            OrderHistoryCommand.Open,
                            CartCommand.OpenOrderDetails(orderId)
                        )
                    }
                }
            }

            DeepLink.Type.ORDERS ->
                DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.PROFILE, clearBackStack) {
                    listOf(OrderHistoryCommand.Open)
                }

            // Opens order history and then order details without reading anything from the URI.
            DeepLink.Type.LASTORDER ->
                DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.PROFILE, clearBackStack) {
                    listOf(
                        OrderHistoryCommand.Open,
                        CartCommand.OpenOrderDetails("")
                    )
                }

            DeepLink.Type.PAYMENT_TYPE ->
                DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.PROFILE, clearBackStack) {
                    val startScreen = PaymentStartScreen.PROFILE
                    // The list holds one command chosen at call time: the payment-types screen
                    // preselected on the DELIVERY tab when both the toggle and the brand's
                    // supportsProfilePaymentTypes flag are true, otherwise the repeat-payment
                    // screen in WithoutOrder mode; both start from PaymentStartScreen.PROFILE.
                    listOf(
                        if (togglesRepository.expLentaPay() &&
                            brandConfigProvider.deeplink().supportsProfilePaymentTypes
                        ) {
                            LentaPayCommand.OpenPaymentTypes(
                                LentaPayPaymentTypesArguments(startScreen = startScreen, preselectedTab = PaymentTypeTab.DELIVERY)
                            )
                        } else {
                            CartCommand.OpenRepeatPayment(
                                arguments = PaymentArguments(
                                    mode = PaymentMode.WithoutOrder,
                                    startScreen = startScreen
                                )
                            )
                        }
                    )
                }

            DeepLink.Type.REPEATORDER -> handleRepeatOrder(uri, tabId, clearBackStack)
            // Opens the order status screen and stacks the repeat-payment screen for the same
            // order above it, with navigateToRateService set; a link with no segments goes to the
            // main tab rather than returning null.
            DeepLink.Type.ORDERSTATUS -> {
                val orderId = uri.pathSegments.lastOrNull()
                orderId?.let {
                    DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.PROFILE, clearBackStack) {
                        listOf(
                            OrderStatusCommand.OpenOrderStatus(
                                arguments = OrderStatusArguments(
                                    it,
                                    showAllProducts = false,
                                    isPaymentResultDeeplink = false
                                )
                            ),
                            CartCommand.OpenRepeatPayment(
                                arguments = PaymentArguments(
                                    mode = PaymentMode.WithoutOrder,
                                    startScreen = PaymentStartScreen.ORDER_STATUS,
                                    navigateToRateService = true,
                                    orderId = it,
                                    overrideShowWebPaymentUnavailableAlert = null
                                )
                            )
                        )
                    }
                } ?: TabCommand.SwitchToMainTab(clearBackStack)
            }

            DeepLink.Type.REPEATPAYMENT -> {
                // Only the order status screen opens, with all products shown; unlike ORDERSTATUS
                // no repeat-payment screen is stacked, and a missing id yields null.
                uri.pathSegments?.lastOrNull()?.let { orderId ->
                    DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.PROFILE, clearBackStack) {
                        listOf(
                            OrderStatusCommand.OpenOrderStatus(
                                arguments = OrderStatusArguments(
                                    orderId = orderId,
                                    showAllProducts = true,
                                    isPaymentResultDeeplink = false
                                )
                            )
                        )
                    }
                }
            }

            DeepLink.Type.ORDEREDIT -> {
                val orderId = uri.pathSegments.lastOrNull()
                val ordersSourceParam = uri.getQueryParameter(ORDERS_SOURCE_KEY)
                // Unknown or missing source falls back to PUSH
                val ordersSource = ordersSourceParam?.let {
                    // The match compares each entry's analytics naming with the raw parameter, but
                    // the arguments below receive ordersSource.name, the enum constant name,
                    // rather than the naming that was matched.
                    OrdersSource.entries.firstOrNull { value -> value.toAnalyticsNaming() == it }
                } ?: OrdersSource.PUSH
                // Without a path segment the source is still parsed, but the link only switches to
                // the main tab; with one, the status screen opens with all products and editing
                // allowed.
                orderId?.let {
                    DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.PROFILE, clearBackStack) {
                        listOf(
                            OrderStatusCommand.OpenOrderStatus(
                                arguments = OrderStatusArguments(
                                    orderId = it,
                                    showAllProducts = true,
                                    ordersAnalyticsSource = ordersSource.name,
                                    allowEditOrder = true
                                )
                            )
                        )
                    }
                } ?: TabCommand.SwitchToMainTab(clearBackStack)
            }

            // Suspends on a network request; when no form URL comes back, handleAddCard throws
            // instead of returning a command.
            DeepLink.Type.ADD_CARD -> handleAddCard(tabId, clearBackStack)

            DeepLink.Type.PAYMENTSUCCESS -> {
                val orderId = extractOrderIdFromPaymentReturnPath(false, uri)
                DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.PROFILE, clearBackStack) {
                    // A null or empty id opens the payment methods screen with a null argument;
                    // otherwise the order status opens marked as a payment result, so an extracted
                    // id 42 gives OrderStatusArguments with orderId 42 and isPaymentResultDeeplink
                    // true.
                    if (orderId.isNullOrEmpty()) {
                        listOf(
                            ProfileCommand.OpenPaymentMethods(null)
                        )
                    } else {
                        listOf(
                            OrderStatusCommand.OpenOrderStatus(
                                arguments = OrderStatusArguments(
                                    orderId = orderId,
                                    showAllProducts = true,
                                    isPaymentResultDeeplink = true
                                )
                            )
                        )
                    }
                }
            }

            else -> null
        }
    }

    /**
     * Requests a card-binding form URL for the fixed return and fail URLs, then opens it in a web
     * payment screen inside the target tab. Unlike the other branches, it builds the tab switch
     * itself, choosing a TabCommand for each TabId.
     */
    private suspend fun handleAddCard(tabId: TabId?, clearBackStack: Boolean): Command? {
        // Both a network error and a successful but empty response reach the throw below, and
        // handle does not catch it, so the Throwable propagates to whoever called handle.
        val formUrl = when (
            val result = paymentBindingAddRepository.paymentBindingAdd(
                RETURN_URL,
                FAIL_URL,
                302,
                generateHealthInfo()
            )
        ) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> null
        }

        if (formUrl.isNullOrEmpty()) {
            throw Throwable("FormUrl is empty")
        }
        // The same RETURN_URL and FAIL_URL given to the binding request are passed as successUrl
        // and failUrl, and the flow is marked as the ADD_CARD new-card flow with the profile as
        // analytics source.
        val command = CartCommand.OpenWebPayment(
            arguments = WebPaymentArguments(
                title = "Новая карта",
                url = formUrl,
                isShowSysBackButton = false,
                successUrl = RETURN_URL,
                failUrl = FAIL_URL,
                orderId = "",
                newCardFlow = NewCardArguments.NewCardFlow.ADD_CARD,
                analyticSource = PaymentMethodAnalyticsSource.PROFILE
            )
        )
        val targetTabId = tabId ?: TabId.PROFILE
        // Every branch passes the single web payment command as the continuation of the tab switch
        // and forwards clearBackStack; the catalog and card-one tabs also receive a deep link
        // source label.
        val result: Command = when (targetTabId) {
            TabId.HOME -> TabCommand.SwitchToMainTab(clearBackStack, listOf((command)))
            TabId.CATALOG -> TabCommand.SwitchToCatalogTab(
                source = "DEEPLINK",
                continueNavigationCommand = listOf((command)),
                clearTab = clearBackStack
            )

            TabId.CARD_ONE -> TabCommand.SwitchToCardOneTab(
                CardOneSource.DEEPLINK.toAnalyticsNaming(),
                listOf((command)),
                clearBackStack
            )

            TabId.CART -> TabCommand.SwitchToCartTab(clearBackStack, continueNavigationCommand = listOf((command)))
            TabId.PROFILE -> TabCommand.SwitchToProfileTab(clearBackStack, listOf((command)))
        }
        return result
    }

    private suspend fun handleBasket(
        uri: Uri,
        tabId: TabId?,
        clearBackStack: Boolean
    ): Command {
        // Either query parameter may be absent, in which case null is forwarded to the repository
        // and to the cart screen alike.
        val shareId = uri.getQueryParameter(SHARE_ID_KEY)
        val source = uri.getQueryParameter(UTM_SOURCE_KEY)
        // The emit is a suspending call that completes before the command is built and returned.
        shareCartDeeplinkRepository.emitDeeplink(
            ShareCartDeeplinkData(shareId, source)
        )
        return DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.PROFILE, clearBackStack) {
            // The cart finish screen gets the same share id and source that were emitted, inside
            // the caller's tab or the profile tab.
            listOf(
                CartCommand.OpenCartFinish(
                    shareCartId = shareId,
                    shareCartSource = source
                )
            )
        }
    }

    private suspend fun handleRepeatOrder(
        uri: Uri,
        tabId: TabId?,
        clearBackStack: Boolean
    ): Command {
        // A link with no path segments returns a main-tab switch and emits nothing to the
        // repository.
        val lastSegmentOrderId = uri.pathSegments.lastOrNull()
            ?: return TabCommand.SwitchToMainTab(clearBackStack)

        repeatOrderDeeplinkRepository.emitOrderId(lastSegmentOrderId)
        // The order id goes both to the repository and to the cart finish screen, so a last
        // segment 77 emits 77 and opens OpenCartFinish with orderIdForRepeat 77.
        return DeeplinkRoutingSupport.tabCommand(tabId ?: TabId.CART, clearBackStack) {
            listOf(
                CartCommand.OpenCartFinish(
                    orderIdForRepeat = lastSegmentOrderId
                )
            )
        }
    }

    /**
     * Holds the keys read from deep link query strings and the callback URLs handed to both the
     * card-binding request and the web payment screen.
     */
    private companion object {
        private const val ORDERS_SOURCE_KEY = "orders_source"
        private const val SHARE_ID_KEY = "share_id"
        private const val UTM_SOURCE_KEY = "utm_source"
        private const val RETURN_URL = "lentochka://paymentSuccess"
        private const val FAIL_URL = "lentochka://paymentCancel"
    }
}
