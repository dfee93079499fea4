/*
 * Concrete SubscriptionsDependencies that only stores each required object as a constructor
 * property overriding the matching interface member, with no logic of its own. Each getter returns
 * exactly the object passed in, so whoever constructs this class decides the lifetime and sharing
 * of those objects. Because the component reads these getters as its providers, the values given
 * here are the ones that classes injected inside the subscriptions feature receive. One instance
 * is what SubscriptionsContainer's factory expects to pass to the component builder.
 */
package com.lansatec.subscriptions.di

import lansatec.subscriptions.buysubscription.BuySubscriptionAnalytics
import lansatec.subscriptions.mysubscriptions.MySubscriptionsAnalytics
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsAnalytics
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementAnalytics
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodAnalytics
import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoAnalytics
import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.push.PushDataRepository
import com.lansatec.subscriptions.entry.SubscriptionEntrySubscriptionsCache
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentBindingAddRepository
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.payments.repository.SberbankPaymentsRepository
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.toggle.TogglesRepository

/**
 * Takes 33 parameters, and no two share a type, so passing two positional arguments in swapped
 * order fails to compile instead of silently assigning the wrong object. The order does not follow
 * the interface: togglesRepository is fifth here but third from last there, so neither list can be
 * used to line up the other. Since the class is concrete, a property added to
 * SubscriptionsDependencies must get a matching override parameter here, or compilation fails.
 */
class SubscriptionsModuleDependencies(
    override val context: Context,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val router: Router,
    override val togglesRepository: TogglesRepository,

    override val mySubscriptionsAnalytics: MySubscriptionsAnalytics,
    override val subscriptionDetailsAnalytics: SubscriptionDetailsAnalytics,
    override val subscriptionsLentaPayInfoAnalytics: SubscriptionsLentaPayInfoAnalytics,
    override val buySubscriptionAnalytics: BuySubscriptionAnalytics,
    override val authStatusDataSource: AuthStatusDataSource,
    override val subscriptionsAnalytics: SubscriptionsAnalytics,
    override val subscriptionsRepository: SubscriptionsRepository,
    override val lentaPayRepository: LentaPayRepository,
    override val handlerContainer: ScreenPushHandlerContainer,
    override val subscriptionManagementAnalytics: SubscriptionManagementAnalytics,
    override val subscriptionPaymentMethodAnalytics: SubscriptionPaymentMethodAnalytics,
    override val accountsListRepository: AccountsListRepository,
    override val pushRepository: PushDataRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,

    override val cartCache: CartCache,
    override val addressesService: AddressesService,
    override val cartAnalytics: CartAnalytics,
    override val paymentBindingAddRepository: PaymentBindingAddRepository,
    override val paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository,
    override val paymentBindingErrorMessageProvider: PaymentBindingErrorMessageProvider,
    override val addCardResultDataSource: AddCardResultDataSource,
    override val sberbankPaymentsRepository: SberbankPaymentsRepository,
    override val cartCheckoutRepository: CartCheckoutRepository,
    override val paymentMethodsRepository: PaymentMethodsRepository,
    override val paymentAvailableRepository: PaymentAvailableRepository,
    override val brandConfigProvider: BrandConfigProvider,
    override val subscriptionStatusRuntime: SubscriptionStatusRuntime,
    override val subscriptionEntrySubscriptionsCache: SubscriptionEntrySubscriptionsCache
) : SubscriptionsDependencies
