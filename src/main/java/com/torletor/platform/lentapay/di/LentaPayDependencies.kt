/*
 * Declares the outside objects the LentaPay Dagger component needs, as read-only properties whose
 * getters Dagger treats as provision methods. LentaPayContainer hands an implementation to the
 * component builder, and LentaPayModule builds one by copying injected values into an anonymous
 * object. Inside LentaPayComponent each property type becomes a binding, so anything the component
 * creates can inject it by type. Adding a property here forces a matching override in
 * LentaPayModule.
 */
package com.torletor.platform.lentapay.di

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentBindingAddRepository
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository
import com.torletor.platform.cart.android.PaymentMethodResultDataSource
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.PaymentRepository
import com.torletor.platform.cart.android.PaymentTypesDataSource
import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.ApprovementDialogWasClosedRepository
import com.torletor.platform.lentapay.ChooseBankShownByBankPayloadRepository
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.PayApprovementRepository
import com.torletor.platform.lentapay.SubscriptionProgressRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.payments.repository.SberbankPaymentsRepository
import com.torletor.platform.payments.repository.YandexPaymentsRepository
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * Extends Dependencies, which matches the second type argument of LentaPayContainer's
 * DoubleCheckContainer; each val compiles to a no-argument getter, the form Dagger reads from a
 * component dependency.
 */
interface LentaPayDependencies : Dependencies {
    val analytics: LentaPayAnalytics
    val cartAnalytics: CartAnalytics
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    /**
     * Bound as a plain unqualified Context, so any Context injected inside the component is this
     * exact instance.
     */
    val context: Context
    val togglesRepository: TogglesRepository
    val errorTextFormatter: LentaPayErrorTextFormatter
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val lentaPayRepository: LentaPayRepository
    val accountsListRepository: AccountsListRepository
    val chooseBankShownByBankPayloadRepository: ChooseBankShownByBankPayloadRepository
    val subscriptionProgressRepository: SubscriptionProgressRepository
    val authStatusDataSource: AuthStatusDataSource
    /**
     * NotificationManagerCompat arrives ready-made rather than being created from context inside
     * the component.
     */
    val notificationManagerCompat: NotificationManagerCompat
    val payApprovementRepository: PayApprovementRepository
    val cartCheckoutRepository: CartCheckoutRepository
    val paymentMethodsRepository: PaymentMethodsRepository
    val addressesService: AddressesService
    val paymentAvailableRepository: PaymentAvailableRepository
    val paymentTypesDataSource: PaymentTypesDataSource
    val paymentMethodResultDataSource: PaymentMethodResultDataSource
    val paymentRepository: PaymentRepository
    val paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository
    val paymentBindingAddRepository: PaymentBindingAddRepository
    val addCardResultDataSource: AddCardResultDataSource
    val sberbankPaymentsRepository: SberbankPaymentsRepository
    val yandexPaymentsRepository: YandexPaymentsRepository
    val orderRepository: OrderRepository
    /**
     * Dagger binds by return type only, so a property name that differs from
     * ScreenPushHandlerContainer, as with bindingErrorMessageProvider below, has no effect on
     * injection.
     */
    val pushHandlerContainer: ScreenPushHandlerContainer
    val chooseBankRequiresLoginRepository: ChooseBankRequiresLoginRepository
    val cartCache: CartCache
    val bindingErrorMessageProvider: PaymentBindingErrorMessageProvider
    val applicationType: ApplicationType
    val brandConfigProvider: BrandConfigProvider
    val cachedUserRepository: CachedUserRepository
    /**
     * Two getters returning the same type would give Dagger a duplicate binding and fail
     * compilation, so each type here appears once.
     */
    val approvementDialogWasClosedRepository: ApprovementDialogWasClosedRepository
}
