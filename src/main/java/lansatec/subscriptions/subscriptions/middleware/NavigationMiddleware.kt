/*
 * Turns navigation effects from the subscriptions store into analytics events and router calls.
 * Each Navigation effect triggers one read of the current store state. From that state the code
 * derives values that several branches share: extra cashback and discount info, whether coupons
 * exist, and the last active subscription. It then picks a destination by the effect's type. The
 * returned flow never emits values; it exists only for its side effects, so nothing happens until
 * a caller collects it.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Navigation
import com.lansatec.subscriptions.SubscriptionsCommand
import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.faq.faq.FaqTopic
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Implementing the function type lets the store wiring call an instance directly with its effect
 * and state flows, like a plain function.
 */
class NavigationMiddleware(
    private val router: Router,
    private val subscriptionsAnalytics: SubscriptionsAnalytics,
    private val togglesRepository: TogglesRepository,
) : (Flow<SubscriptionsStore.Effect>, Flow<SubscriptionsStore.State>) -> Flow<Unit> {
    /**
     * Builds the side-effect flow; the work runs only while the result is being collected.
     */
    override fun invoke(
        effects: Flow<SubscriptionsStore.Effect>,
        states: Flow<SubscriptionsStore.State>
    ): Flow<Unit> {
        // Only Navigation effects pass the filter. transformLatest cancels the block for an
        // earlier effect if a newer one arrives while the earlier block is still suspended, which
        // here can only happen during the state read.
        return effects.filterIsInstance<Navigation>().transformLatest { effect ->
            val state = states.first()
            val subscriptionInfo = state.subscriptionInfo
            val actualSubscription = state.actualSubscriptions
            // orEmpty gives the detail screens an empty value instead of null when
            // subscriptionInfo or its field is missing.
            val extraInfoCashback = subscriptionInfo?.extraInfoCashback.orEmpty()
            val extraInfoDiscount = subscriptionInfo?.extraInfoDiscount.orEmpty()
            val subscriptionList = state.subscriptionCoupons.orEmpty()
            // hasCoupons is false both when the coupon list is null and when it is empty.
            val hasCoupons = subscriptionList.isNotEmpty()
            // Picks the first ACTIVE entry in list order; it stays null when the list is null,
            // when no entry is ACTIVE, or when the first ACTIVE entry has no subscription data.
            val lastActiveSubscription =
                actualSubscription?.firstOrNull {
                    it.data.subscription?.status == Subscription.Data.Subscription.Status.ACTIVE
                }?.data?.subscription
            when (effect) {
                is Navigation.GoToSubscriptionCouponDetails -> {
                    val subscriptionCoupon = effect.subscriptionCoupon
                    val subscription = subscriptionCoupon.data.subscription
                    // Analytics fire only when subscription data exists; a null purchase flag or
                    // auto-prolongation flag is reported as false.
                    subscription?.let {
                        subscriptionsAnalytics.subscriptionPressed(
                            status = it.status,
                            isSubscribed = it.isAvailableForOnlinePurchase ?: false,
                            autopay = it.isAutoProlongationEnabled ?: false,
                            promoId = it.idParam,
                            promoTitle = it.subtitle.orEmpty()
                        )
                    }
                    // Three outcomes: true opens subscription details, false opens the coupon
                    // screen, and null (no subscription data or no flag) navigates nowhere.
                    val isAvailableForOnlinePurchase = subscription?.isAvailableForOnlinePurchase
                    if (isAvailableForOnlinePurchase == true) {
                        val contentGuid = subscriptionCoupon.contentGuid
                        // The flag can only be true if subscription is non-null, so this check
                        // always passes here; it gives the smart cast the arguments need.
                        if (subscription != null) {
                            router.navigate(
                                SubscriptionsCommand.OpenSubscriptionDetails(
                                    SubscriptionDetailsArguments(
                                        extraInfoCashback,
                                        extraInfoDiscount,
                                        contentGuid,
                                        subscription,
                                        lastActiveSubscription,
                                        hasCoupons,
                                        "subscriptions"
                                    )
                                )
                            )
                        }
                    } else if (isAvailableForOnlinePurchase == false) {
                        // The coupon screen receives the whole coupon plus its ids; when
                        // subscription data is absent, the title falls back to an empty string.
                        router.navigate(
                            CouponsCommand.OpenCouponDetails(
                                FullScreenCouponsArguments(
                                    FullScreenCouponDataSourceAnalytics.SUBSCRIPTIONS,
                                    false,
                                    subscriptionCoupon.id,
                                    subscriptionCoupon.idParam,
                                    subscription?.subtitle.orEmpty(),
                                    CouponType.Subscription,
                                    subscriptionCoupon,
                                    subscriptionCoupon.contentGuid
                                )
                            )
                        )
                    }
                }

                // The close event is logged before navigating back.
                Navigation.Back -> {
                    subscriptionsAnalytics.subscriptionsClose()
                    router.navigate(SubscriptionsCommand.Back)
                }

                // The FAQ always opens on the subscriptions source and topic, whatever the state
                // holds.
                Navigation.Faq -> {
                    subscriptionsAnalytics.faqPressed()
                    val source = FaqSource.SUBSCRIPTIONS
                    val topic = FaqTopic.SUBSCRIPTIONS
                    router.navigate(
                        FaqCommand.OpenFaq(
                            source = source,
                            topic = topic
                        )
                    )
                }

                Navigation.ContactUs -> {
                }

                is Navigation.MySubscriptions -> {
                    // This match only feeds analytics: a promoId with no matching entry skips the
                    // event but still navigates.
                    val subscription = actualSubscription?.firstOrNull {
                        it.uniqueIdentifier == effect.promoId
                    }
                    subscription?.let {
                        val subscriptionOrDiscount = it.data.subscription
                        subscriptionsAnalytics.mySubscriptionsPressed(
                            promoId = subscriptionOrDiscount?.idParam.orEmpty(),
                            promoTitle = subscriptionOrDiscount?.subtitle.orEmpty(),
                        )
                    }
                    // Navigation always happens; a null list becomes an empty list for the screen.
                    router.navigate(
                        SubscriptionsCommand.MySubscriptionsScreen(
                            MySubscriptionsArguments(
                                actualSubscription.orEmpty(),
                                hasCoupons
                            )
                        )
                    )
                }

                is Navigation.ManageSubscription -> {
                    // Unlike MySubscriptions, both analytics and navigation need a matching entry
                    // with subscription data; otherwise the effect does nothing.
                    val subscription = actualSubscription?.firstOrNull {
                        it.uniqueIdentifier == effect.id
                    }
                    subscription?.let {
                        val subscriptionOrDiscount = it.data.subscription
                        if (subscriptionOrDiscount != null) {
                            subscriptionsAnalytics.manageSubscriptionPressed(
                                status = subscriptionOrDiscount.status,
                                promoId = subscriptionOrDiscount.idParam,
                                promoTitle = subscriptionOrDiscount.subtitle.orEmpty(),
                            )
                            router.navigate(
                                SubscriptionsCommand.OpenManageSubscription(
                                    SubscriptionManagementArguments(
                                        it.contentGuid,
                                        subscriptionOrDiscount,
                                        hasCoupons
                                    )
                                )
                            )
                        }
                    }
                }

                is Navigation.OnActualSubscriptionButtonClick -> {
                    // The transaction event is logged for every button type, including ones that
                    // lead nowhere.
                    subscriptionsAnalytics.transactionPressed(
                        status = effect.buttonType,
                        subscriptionStatus = effect.status,
                        promoId = effect.promoId,
                        promoTitle = effect.promoTitle
                    )
                    // The first two button types lead to purchase, the third one to payment
                    when (effect.buttonType.ordinal) {
                        // Routing depends on enum ordinal, so reordering or inserting constants in
                        // the button type enum changes where each button leads; for example,
                        // ordinal 0 or 1 opens purchase.
                        0, 1 -> {
                            // Purchase uses the first entry in the list whatever effect.promoId
                            // is, and needs that entry to carry subscription data.
                            actualSubscription?.firstOrNull()?.let {
                                val subscription = it.data.subscription
                                if (subscription != null) {
                                    router.navigate(
                                        SubscriptionsCommand.OpenBuySubscription(
                                            BuySubscriptionArguments(
                                                subscription,
                                                it.contentGuid,
                                                lastActiveSubscription,
                                                null,
                                                false
                                            )
                                        )
                                    )
                                }
                            }
                        }

                        // The toggle chooses between the manage screen for the entry whose
                        // uniqueIdentifier equals promoId and the generic payment types screen.
                        2 -> {
                            if (togglesRepository.expSubscriptionsPaymentService()) {
                                // With the toggle on, a missing match or missing subscription data
                                // means no navigation at all.
                                actualSubscription?.firstOrNull {
                                    it.uniqueIdentifier == effect.promoId
                                }?.let {
                                    val subscription = it.data.subscription
                                    if (subscription != null) {
                                        router.navigate(
                                            SubscriptionsCommand.OpenManageSubscription(
                                                SubscriptionManagementArguments(
                                                    it.contentGuid,
                                                    subscription,
                                                    hasCoupons
                                                )
                                            )
                                        )
                                    }
                                }
                            } else {
                                // With the toggle off, the payment types screen opens on the
                                // LENTA_PAY tab with no subscription-specific data, so promoId is
                                // ignored.
                                router.navigate(
                                    LentaPayCommand.OpenPaymentTypes(
                                        args = LentaPayPaymentTypesArguments(
                                            PaymentStartScreen.SUBSCRIPTIONS,
                                            LentaPayPaymentTypesArguments.FromScreen.SUBSCRIPTIONS,
                                            PaymentTypeTab.LENTA_PAY,
                                            null,
                                            null
                                        )
                                    )
                                )
                            }
                        }

                        else -> Unit
                    }
                }

                is Navigation.ChooseBank -> {
                    // The bank payload travels as the URL of the choose-bank command.
                    router.navigate(
                        SubscriptionsCommand.OpenChooseBank(
                            url = effect.bankPayload
                        )
                    )
                }

                is Navigation.GoToResubscribe -> {
                    // The repeat event is logged only when the state has a push type.
                    state.pushType?.let {
                        subscriptionsAnalytics.transactionRepeatPressed(it)
                    }
                    // Resubscribe reads purchaseSubscription from state, not from the effect; if
                    // it or its subscription data is missing, nothing opens.
                    val purchaseSubscription = state.purchaseSubscription
                    if (purchaseSubscription != null) {
                        val subscription = purchaseSubscription.data.subscription
                        if (subscription != null) {
                            // Arguments mirror the button-driven purchase in the earlier branch:
                            // the same last active subscription, then null and false.
                            router.navigate(
                                SubscriptionsCommand.OpenBuySubscription(
                                    BuySubscriptionArguments(
                                        subscription,
                                        purchaseSubscription.contentGuid,
                                        lastActiveSubscription,
                                        null,
                                        false
                                    )
                                )
                            )
                        }
                    }
                }

                is Navigation.WebScreen -> {
                    // Only the effect's URL comes from the effect; the other two arguments are
                    // fixed.
                    router.navigate(
                        SubscriptionsCommand.OpenWebView(
                            "",
                            effect.url,
                            null
                        )
                    )
                }

                is Navigation.OpenProductScanner -> {
                    // The scanner source is forwarded unchanged from the effect.
                    router.navigate(
                        SubscriptionsCommand.OpenProductScanner(
                            source = effect.source
                        )
                    )
                }

                is Navigation.SubscriptionDetails -> {
                    // The entry must match both id and status; an entry with the same id but a
                    // different status doesn't match, and then neither analytics nor navigation
                    // happen.
                    val subscription = actualSubscription?.firstOrNull {
                        it.uniqueIdentifier == effect.id && it.data.subscription?.status == effect.status
                    }
                    if (subscription != null) {
                        val subscriptionOrDiscount = subscription.data.subscription
                        if (subscriptionOrDiscount != null) {
                            subscriptionsAnalytics.subscriptionPressed(
                                status = subscriptionOrDiscount.status,
                                isSubscribed = subscriptionOrDiscount.isAvailableForOnlinePurchase
                                    ?: false,
                                autopay = subscriptionOrDiscount.isAutoProlongationEnabled ?: false,
                                promoId = subscriptionOrDiscount.idParam,
                                promoTitle = subscriptionOrDiscount.subtitle.orEmpty()
                            )
                            // Same destination as the coupon-details branch, but contentGuid comes
                            // from the matched actual subscription, not from a coupon.
                            router.navigate(
                                SubscriptionsCommand.OpenSubscriptionDetails(
                                    SubscriptionDetailsArguments(
                                        extraInfoCashback,
                                        extraInfoDiscount,
                                        subscription.contentGuid,
                                        subscriptionOrDiscount,
                                        lastActiveSubscription,
                                        hasCoupons,
                                        "subscriptions"
                                    )
                                )
                            )
                        }
                    }
                }
            }
            // Emitting an empty flow adds no values, so collectors of the result see only
            // completion or cancellation, never a Unit item.
            emitAll(emptyFlow<Unit>())
        }
    }
}
