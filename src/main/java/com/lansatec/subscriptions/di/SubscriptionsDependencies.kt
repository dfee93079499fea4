/*
 * Declares everything the subscriptions feature needs from its host: Android context, dispatchers,
 * logging, navigation, per-screen analytics, auth status, subscription and payment repositories,
 * cart and address services, toggles and caches. SubscriptionsComponent lists this interface as
 * its Dagger component dependency, so each val's getter acts as a provision method, and Dagger can
 * inject its value wherever the feature's graph asks for that type.
 * SubscriptionsModuleDependencies is the implementation shown here, and it supplies every value
 * through its constructor.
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
import com.lansatec.feature.api.Dependencies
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
 * Every property is abstract and non-null, so a new property here forces every implementation,
 * including SubscriptionsModuleDependencies, to override it. Removing a property breaks any
 * injected class in the component that asks for that type.
 */
interface SubscriptionsDependencies : Dependencies {

    /**
     * Dagger matches these provisions by type alone, because no qualifiers are used, so two
     * properties of the same type would give a duplicate binding for the component.
     */
    val context: Context
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val router: Router

    /**
     * The analytics objects each have their own type, which is what lets Dagger tell them apart
     * and inject the right one without named qualifiers.
     */
    val mySubscriptionsAnalytics: MySubscriptionsAnalytics
    val subscriptionDetailsAnalytics: SubscriptionDetailsAnalytics
    val subscriptionsLentaPayInfoAnalytics: SubscriptionsLentaPayInfoAnalytics
    val buySubscriptionAnalytics: BuySubscriptionAnalytics

    val authStatusDataSource: AuthStatusDataSource

    val subscriptionsAnalytics: SubscriptionsAnalytics
    val subscriptionsRepository: SubscriptionsRepository
    val lentaPayRepository: LentaPayRepository
    val handlerContainer: ScreenPushHandlerContainer

    val subscriptionManagementAnalytics: SubscriptionManagementAnalytics
    val subscriptionPaymentMethodAnalytics: SubscriptionPaymentMethodAnalytics
    val accountsListRepository: AccountsListRepository
    val pushRepository: PushDataRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator

    /**
     * These come from platform cart, payment, address and toggle packages. Like every other
     * property they are non-null, so a host must supply real instances before the component can be
     * built.
     */
    val cartCache: CartCache
    val addressesService: AddressesService
    val cartAnalytics: CartAnalytics
    val paymentBindingAddRepository: PaymentBindingAddRepository
    val paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository
    val paymentBindingErrorMessageProvider: PaymentBindingErrorMessageProvider
    val addCardResultDataSource: AddCardResultDataSource
    val sberbankPaymentsRepository: SberbankPaymentsRepository
    val cartCheckoutRepository: CartCheckoutRepository
    val paymentMethodsRepository: PaymentMethodsRepository
    val paymentAvailableRepository: PaymentAvailableRepository
    val brandConfigProvider: BrandConfigProvider
    val togglesRepository: TogglesRepository
    val subscriptionStatusRuntime: SubscriptionStatusRuntime
    /**
     * This is the last property of the contract; its order here does not have to match the order
     * of the implementing constructor's parameters.
     */
    val subscriptionEntrySubscriptionsCache: SubscriptionEntrySubscriptionsCache
}
