/*
 * Turns payment-related and LentaPay deeplinks into navigation commands, or into null when a link
 * cannot be handled. handle switches on the deeplink type. LentaPay push types are built from the
 * push payload alone. SBP returns and payment links go through the URI path in routeToPayment. The
 * SBP-return branch reads skip flags from AddCardResultDataSource, and handlePayments reports
 * card-addition success to that same source, so both share its state. routeToPayment parses the
 * first path segment as a PaymentStartScreen, may log analytics, and then picks a tab command
 * whose command list depends on that screen and on whether an order id is present.
 */
package ru.talrolor.navigation.deeplinks.handlers

import android.net.Uri
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.InitialPaymentSnackbarType
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.toPaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentTypeAnalytic
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource
import com.torletor.platform.cart.checkout.CheckoutArguments
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.choosebank.ChooseBankArguments
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogArguments
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.navigation.Command
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.tab.TabCommand
import java.math.BigDecimal
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeepLink
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler
import ru.talrolor.navigation.deeplinks.DeeplinkHandlerParams
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport
import ru.talrolor.navigation.deeplinks.extractOrderIdFromPaymentReturnPath

/**
 * LentaPay deeplink handler.
 *
 * Handles: SBP return, payments, LentaPay bank selection/subscription/payment.
 *
 * Dispatches internally by [DeepLink.Type].
 */
internal class LentaPayDeeplinkHandler(
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
    private val support: DeeplinkRoutingSupport,
    private val addCardResultDataSource: AddCardResultDataSource,
) : DeeplinkFeatureHandler {

    /**
     * Lists the ten types that handle dispatches on; a type outside this set reaches the else
     * branch of handle and yields null.
     */
    override val supportedTypes: Set<DeepLink.Type> = setOf(
        DeepLink.Type.SBPRETURN,
        DeepLink.Type.PAYMENTS,
        DeepLink.Type.LENTAPAYCHOOSEBANK,
        DeepLink.Type.LENTAPAYSUBSCRIPTIONSUCCESS,
        DeepLink.Type.LENTAPAYSUBSCRIPTIONFAILED,
        DeepLink.Type.LENTAPAYSUBSCRIPTIONDISABLED,
        DeepLink.Type.LENTAPAYPAYMENTCONFIRM,
        DeepLink.Type.LENTAPAYPAYMENTSUCCESS,
        DeepLink.Type.LENTAPAYPAYMENTREJECT,
        DeepLink.Type.LENTAPAYPAYMENTCANCEL,
    )

    /**
     * Returns a command for the given type, or null when the push payload it needs is absent. For
     * example, a bank-choice type with no pushData returns null before any command is built.
     */
    override suspend fun handle(
        type: DeepLink.Type,
        data: DeeplinkData,
        params: DeeplinkHandlerParams,
    ): Command? {
        val uri = data.uri

        return when (type) {
            // region SBP / LentaPay Payments

            DeepLink.Type.SBPRETURN -> {
                cartAnalytics.userReturnBySbpSuccessUrl()
                // The SBP-return analytics call above runs even when routing is skipped. Routing
                // happens only when the skip-until-handled flag is off and the current time has
                // reached the skip deadline; otherwise the link produces no command.
                if (
                    !addCardResultDataSource.skipUntilReturnHandled &&
                    addCardResultDataSource.nowMs() >= addCardResultDataSource.skipSbpReturnUntilMs
                ) {
                    // SBP_RECURRENT is not TALDAVEL, so this call reports analytics whenever the
                    // first path segment names a PaymentStartScreen. The back stack is never
                    // cleared on this path.
                    routeToPayment(uri, params.tabId, false, PaymentTypeAnalytic.SBP_RECURRENT)
                } else null
            }

            DeepLink.Type.PAYMENTS -> {
                handlePayments(uri, params)
            }

            // endregion

            // region LentaPayChooseBank

            DeepLink.Type.LENTAPAYCHOOSEBANK -> {
                val pushData = data.pushData ?: return null
                val lentaPayData = pushData.lentaPayData
                // Links from the Repository handler source open the bank choice as a dialog. All
                // other sources fall through to the full bank-choice screen. A missing bank
                // payload becomes an empty URL in both cases.
                if (pushData.handlerSource == NotificationsDto.HandlerSource.Repository) {
                    return LentaPayCommand.OpenChooseBankDialog(
                        arguments = ChooseBankDialogArguments(url = lentaPayData?.bankPayload.orEmpty()),
                    )
                }

                // The request code is a fixed string, so every bank-choice screen opened from a
                // deeplink uses the same code.
                LentaPayCommand.OpenChooseBank(
                    ChooseBankArguments(
                        url = lentaPayData?.bankPayload.orEmpty(),
                        requestCode = "CHOOSE_BANK_REQUEST_CODE",
                    ),
                )
            }

            // endregion

            // region LentaPaySubscriptions

            DeepLink.Type.LENTAPAYSUBSCRIPTIONSUCCESS -> {
                val pushData = data.pushData ?: return null
                // The LentaPay payload is only checked for presence here; none of its fields reach
                // the arguments, which differ from the failed case only in the push type.
                if (pushData.lentaPayData == null) return null

                LentaPayCommand.OpenPaymentTypes(
                    args = LentaPayPaymentTypesArguments(
                        startScreen = PaymentStartScreen.LENTA_PAY,
                        preselectedTab = PaymentTypeTab.LENTA_PAY,
                        pushType = LentaPayPaymentTypesArguments.SubscriptionPushType.SubscriptionSuccess,
                    ),
                )
            }

            DeepLink.Type.LENTAPAYSUBSCRIPTIONFAILED -> {
                val pushData = data.pushData ?: return null
                if (pushData.lentaPayData == null) return null

                LentaPayCommand.OpenPaymentTypes(
                    args = LentaPayPaymentTypesArguments(
                        startScreen = PaymentStartScreen.LENTA_PAY,
                        preselectedTab = PaymentTypeTab.LENTA_PAY,
                        pushType = LentaPayPaymentTypesArguments.SubscriptionPushType.SubscriptionFailed,
                    ),
                )
            }

            DeepLink.Type.LENTAPAYSUBSCRIPTIONDISABLED -> {
                // A missing pushData and missing lentaPayData are both handled by this one chain,
                // and either one ends handling with null.
                val lentaPayData = data.pushData?.lentaPayData ?: return null

                LentaPayCommand.OpenPaymentResultDialog(
                    args = PaymentResultArguments(
                        errorMessage = null,
                        nameSub = lentaPayData.nameSub.orEmpty(),
                        tkAddress = lentaPayData.tkAddress.orEmpty(),
                        type = PaymentResultArguments.Type.SubscriptionDisabled,
                    ),
                )
            }

            // endregion

            // region LentaPayPaymentConfirm

            DeepLink.Type.LENTAPAYPAYMENTCONFIRM -> {
                val pushData = data.pushData ?: return null
                val lentaPayData = pushData.lentaPayData ?: return null
                // Absent payload fields get neutral defaults: zero items, a zero amount, a confirm
                // time of 0L, and empty strings for text and the transaction id. The received time
                // and notification id come from the push itself.
                LentaPayCommand.OpenPaymentConfirmDialog(
                    ConfirmPaymentArguments(
                        numReceiptItems = lentaPayData.numReceiptItems ?: 0,
                        amount = lentaPayData.amount ?: BigDecimal.ZERO,
                        nameSub = lentaPayData.nameSub.orEmpty(),
                        tkAddress = lentaPayData.tkAddress.orEmpty(),
                        timeToConfirm = lentaPayData.timeToConfirm ?: 0L,
                        receivedTimeMillis = pushData.receivedTimeMillis,
                        transactionId = lentaPayData.transactionId.orEmpty(),
                        notificationId = pushData.notificationId,
                    ),
                )
            }

            // endregion

            // region LentaPayPaymentSuccess / Reject / Cancel

            DeepLink.Type.LENTAPAYPAYMENTSUCCESS -> {
                // Success, reject and cancel all build the same result dialog. Only the success
                // type carries the item count and the amount, each defaulting to zero when absent.
                val lentaPayData = data.pushData?.lentaPayData ?: return null
                LentaPayCommand.OpenPaymentResultDialog(
                    args = PaymentResultArguments(
                        errorMessage = null,
                        nameSub = lentaPayData.nameSub.orEmpty(),
                        tkAddress = lentaPayData.tkAddress.orEmpty(),
                        type = PaymentResultArguments.Type.PaymentSuccess(
                            numReceiptItems = lentaPayData.numReceiptItems ?: 0,
                            amount = lentaPayData.amount ?: BigDecimal.ZERO,
                        ),
                    ),
                )
            }

            DeepLink.Type.LENTAPAYPAYMENTREJECT -> {
                val lentaPayData = data.pushData?.lentaPayData ?: return null
                LentaPayCommand.OpenPaymentResultDialog(
                    args = PaymentResultArguments(
                        errorMessage = null,
                        nameSub = lentaPayData.nameSub.orEmpty(),
                        tkAddress = lentaPayData.tkAddress.orEmpty(),
                        type = PaymentResultArguments.Type.PaymentRejected,
                    ),
                )
            }

            DeepLink.Type.LENTAPAYPAYMENTCANCEL -> {
                val lentaPayData = data.pushData?.lentaPayData ?: return null
                LentaPayCommand.OpenPaymentResultDialog(
                    args = PaymentResultArguments(
                        errorMessage = null,
                        nameSub = lentaPayData.nameSub.orEmpty(),
                        tkAddress = lentaPayData.tkAddress.orEmpty(),
                        type = PaymentResultArguments.Type.PaymentCancelled,
                    ),
                )
            }

            // endregion

            else -> null
        }
    }

    /**
     * Completes the card addition when the path points to the subscriptions screen,
     * otherwise routes to the payment screen.
     */
    suspend fun handlePayments(
        uri: Uri,
        params: DeeplinkHandlerParams,
    ): Command {
        // Параметр SUBSCRIPTIONS — завершить добавление способа оплаты
        val subscriptionsResult = runCatching {
            // A path with no segments makes first() throw, and an unknown segment name makes
            // valueOf throw; runCatching turns both into false. For example, "/subscriptions"
            // uppercases to SUBSCRIPTIONS and yields true, while "/abc" yields false.
            PaymentStartScreen.valueOf(uri.pathSegments.first().uppercase()) ==
                PaymentStartScreen.SUBSCRIPTIONS
        }.getOrDefault(false)

        // A subscriptions path reports the card as added for the LentaPay source and just goes
        // back, so no payment-screen routing or analytics happen.
        if (subscriptionsResult) {
            addCardResultDataSource.success(
                source = CardAdditionSource.LENTA_PAY,
                isNeedToLoadPayments = false,
            )
            return CartCommand.Back
        }

        // The TALDAVEL badge makes routeToPayment skip its analytics call, so links from this path
        // never log a new payment method.
        return routeToPayment(
            uri = uri,
            tabId = params.tabId,
            clearBackStack = params.clearBackStack,
            badgeType = PaymentTypeAnalytic.TALDAVEL,
        )
    }
    /**
     * Builds the tab command for a payment return. The order id comes from the payment-return
     * path, and the screen comes from the first path segment, left null when missing or unknown.
     * The screen checks in the when below are ordered: the generic order-id branch comes after the
     * specific ones, so a CHECKOUT_ON_ORDER_CREATE or ORDER_EDIT link with an order id never
     * reaches it.
     */
    fun routeToPayment(
        uri: Uri,
        tabId: TabId?,
        clearBackStack: Boolean,
        badgeType: PaymentTypeAnalytic,
    ): TabCommand {
        // Null when the path does not carry an order id. A null id sends any screen except the two
        // checkout ones to the profile fallback.
        val orderIdSbpReturn: String? = extractOrderIdFromPaymentReturnPath(hasPaymentsPrefix = true, uri = uri)
        val screenParam: PaymentStartScreen? = runCatching {
            PaymentStartScreen.valueOf(uri.pathSegments.first().uppercase())
        }.getOrNull()

        // Аналитика
        if (screenParam != null && badgeType != PaymentTypeAnalytic.TALDAVEL) {
            // Runs only for a recognised screen with a badge other than TALDAVEL, as in the
            // SBP-return call. The cart id is null when no cart is cached.
            val paymentMethodSource = screenParam.toPaymentMethodAnalyticsSource()
            cartAnalytics.addNewPaymentMethodSuccess(
                analytic = badgeType,
                source = paymentMethodSource,
                orderId = orderIdSbpReturn,
                cartId = cartCache.getCart()?.id,
            )
        }

        // The profile tab is the default target when no tab comes from the caller; the two
        // checkout branches ignore this target and the back-stack flag.
        val targetTabId = tabId ?: TabId.PROFILE
        return when {
            // Opens the cart finish screen and then checkout at the payment step, inside the cart
            // tab without clearing it; the order id is not used.
            screenParam == PaymentStartScreen.CHECKOUT_STEP_3 -> {
                val checkoutCommand = CartCommand.OpenCheckout(
                    arguments = CheckoutArguments(initialStep = CheckoutStep.PAYMENT, null),
                )
                val commands = listOf(CartCommand.OpenCartFinish(), checkoutCommand)

                TabCommand.SwitchToCartTab(
                    clearTab = false,
                    continueNavigationCommand = commands,
                )
            }

            // Финиш оплаты
            screenParam == PaymentStartScreen.CHECKOUT -> {
                // Plain CHECKOUT stacks three screens in the cart tab, in order: cart finish,
                // checkout at the summary step, and repeat payment in checkout mode with a success
                // snackbar and no back button.
                val finishCartCommand = CartCommand.OpenCartFinish()
                val openCheckout = CartCommand.OpenCheckout(
                    arguments = CheckoutArguments(initialStep = CheckoutStep.SUMMARY, null),
                )
                val repeatPaymentCommand = CartCommand.OpenRepeatPayment(
                    arguments = PaymentArguments(
                        mode = PaymentMode.Checkout,
                        startScreen = PaymentStartScreen.CHECKOUT,
                        withBackButton = false,
                        initialPaymentSnackbar = InitialPaymentSnackbarType.SUCCESS,
                    ),
                )
                val commands = listOf(finishCartCommand, openCheckout, repeatPaymentCommand)

                TabCommand.SwitchToCartTab(
                    clearTab = false,
                    continueNavigationCommand = commands,
                )
            }

            // Without an order id this branch is skipped. The generic order-id branch below then
            // fails too, so the link ends at the profile fallback.
            screenParam == PaymentStartScreen.CHECKOUT_ON_ORDER_CREATE && orderIdSbpReturn != null -> {
                val tabsCommand = DeeplinkRoutingSupport.tabCommand(
                    targetTabId = targetTabId,
                    clearBackStack = clearBackStack,
                ) {
                    val openOrderStatusCommand = OrderStatusCommand.OpenOrderStatus(
                        arguments = OrderStatusArguments(
                            orderId = orderIdSbpReturn,
                            withBackButton = true,
                            isFromPayment = true,
                        ),
                    )

                    listOf(openOrderStatusCommand)
                }
                tabsCommand
            }

            // A null screenParam is not in this list, so unparsed paths skip this branch.
            screenParam in listOf(
                PaymentStartScreen.ORDER_EDIT,
                PaymentStartScreen.ORDER_EDIT_HISTORY,
                PaymentStartScreen.ORDER_EDIT_STATUS,
                PaymentStartScreen.ORDER_EDIT_DETAILS,
            ) && orderIdSbpReturn != null -> {
                // The back stack is never cleared here, whatever the caller passed, and the only
                // command returns to the repeat-payment screen.
                val tabsCommand = DeeplinkRoutingSupport.tabCommand(targetTabId, false) {
                    val backCommand: CartCommand.BackToRepeatPayment =
                        CartCommand.BackToRepeatPayment

                    listOf(backCommand)
                }
                tabsCommand
            }

            // Reached by any remaining path with an order id, including an unparsed screen. It
            // opens the order status and, above it, repeat payment without an order for that id,
            // starting from the order-status screen.
            orderIdSbpReturn != null -> {
                val tabsCommand = DeeplinkRoutingSupport.tabCommand(targetTabId, clearBackStack) {
                    val openOrderStatusCommand = OrderStatusCommand.OpenOrderStatus(
                        arguments = OrderStatusArguments(
                            orderId = orderIdSbpReturn,
                            withBackButton = true,
                            isFromPayment = true,
                        ),
                    )
                    val repeatPaymentCommand = CartCommand.OpenRepeatPayment(
                        arguments = PaymentArguments(
                            mode = PaymentMode.WithoutOrder,
                            startScreen = PaymentStartScreen.ORDER_STATUS,
                            withBackButton = true,
                            orderId = orderIdSbpReturn,
                            initialPaymentSnackbar = InitialPaymentSnackbarType.SUCCESS,
                        ),
                    )

                    listOf<Command>(openOrderStatusCommand, repeatPaymentCommand)
                }
                tabsCommand
            }

            else -> {
                // Fallback when no order id applies: it goes back to the profile and opens payment
                // methods with a success snackbar.
                DeeplinkRoutingSupport.tabCommand(targetTabId, clearBackStack) {
                    val backToProfileCommand = ProfileCommand.BackToProfile
                    val openRepeatPaymentCommand = ProfileCommand.OpenPaymentMethods(
                        initialPaymentSnackbarType = InitialPaymentSnackbarType.SUCCESS,
                    )

                    listOf(backToProfileCommand, openRepeatPaymentCommand)
                }
            }
        }
    }
}
