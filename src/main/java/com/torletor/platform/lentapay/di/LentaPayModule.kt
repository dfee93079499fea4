/*
 * Supplies LentaPayDependencies to whatever Dagger graph installs this module, by collecting each
 * required object as a provider parameter and wrapping them in an anonymous implementation. Every
 * parameter type, including three that the interface does not declare, must be bindable in that
 * graph or Dagger compilation fails. The wrapper only stores references, so each getter returns
 * the exact object passed in. Declaration order of the parameters and properties has no effect,
 * since Dagger matches everything by type.
 */
package com.torletor.platform.lentapay.di

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.payments.repository.SberbankPaymentsRepository
import com.torletor.platform.payments.repository.YandexPaymentsRepository
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserXRecordingRepository
import dagger.Module
import dagger.Provides

/**
 * Not listed among LentaPayComponent's modules, so its parameters are resolved by the graph that
 * installs it, outside the feature component.
 */
@Module
class LentaPayModule {

    @Provides
    fun providesLentaPayDependencies(
        analytics: LentaPayAnalytics,
        cartAnalytics: CartAnalytics,
        router: Router,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        context: Context,
        tokenProvider: TokenProvider,
        togglesRepository: TogglesRepository,
        errorTextFormatter: LentaPayErrorTextFormatter,
        globalSnackbarNotificator: GlobalSnackbarNotificator,
        lentaPayRepository: LentaPayRepository,
        accountsListRepository: AccountsListRepository,
        chooseBankShownByBankPayloadRepository: ChooseBankShownByBankPayloadRepository,
        subscriptionProgressRepository: SubscriptionProgressRepository,
        authStatusDataSource: AuthStatusDataSource,
        notificationManagerCompat: NotificationManagerCompat,
        payApprovementRepository: PayApprovementRepository,
        cartCheckoutRepository: CartCheckoutRepository,
        paymentMethodsRepository: PaymentMethodsRepository,
        addressesService: AddressesService,
        paymentAvailableRepository: PaymentAvailableRepository,
        userXRecordingRepository: UserXRecordingRepository,
        paymentTypesDataSource: PaymentTypesDataSource,
        userPropertyAnalytics: UserPropertyAnalytics,
        paymentMethodResultDataSource: PaymentMethodResultDataSource,
        paymentRepository: PaymentRepository,
        paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository,
        paymentBindingAddRepository: PaymentBindingAddRepository,
        addCardResultDataSource: AddCardResultDataSource,
        sberbankPaymentsRepository: SberbankPaymentsRepository,
        yandexPaymentsRepository: YandexPaymentsRepository,
        orderRepository: OrderRepository,
        pushHandlerContainer: ScreenPushHandlerContainer,
        chooseBankRequiresLoginRepository: ChooseBankRequiresLoginRepository,
        cartCache: CartCache,
        bindingErrorMessageProvider: PaymentBindingErrorMessageProvider,
        applicationType: ApplicationType,
        brandConfigProvider: BrandConfigProvider,
        cachedUserRepository: CachedUserRepository,
        approvementDialogWasClosedRepository: ApprovementDialogWasClosedRepository,
    ): LentaPayDependencies = object : LentaPayDependencies {
        // The right-hand name is the function parameter, because locals outrank members of the
        // implicit object receiver; the property type is inferred from that parameter, which keeps
        // it identical to the interface's declared type.
        override val analytics = analytics
        override val cartAnalytics = cartAnalytics
        override val router = router
        override val dispatchers = dispatchers
        override val logger = logger
        // Whatever Context the outer graph binds becomes the unqualified Context inside LentaPay.
        override val context = context
        // A plain val with no override, since LentaPayDependencies declares no TokenProvider; the
        // parameter still makes the outer graph responsible for binding TokenProvider.
        val tokenProvider = tokenProvider
        override val togglesRepository = togglesRepository
        override val errorTextFormatter = errorTextFormatter
        override val globalSnackbarNotificator = globalSnackbarNotificator
        override val lentaPayRepository = lentaPayRepository
        override val accountsListRepository = accountsListRepository
        override val chooseBankShownByBankPayloadRepository = chooseBankShownByBankPayloadRepository
        override val subscriptionProgressRepository = subscriptionProgressRepository
        override val authStatusDataSource = authStatusDataSource
        override val notificationManagerCompat = notificationManagerCompat
        override val payApprovementRepository = payApprovementRepository
        override val cartCheckoutRepository = cartCheckoutRepository
        override val paymentMethodsRepository = paymentMethodsRepository
        override val addressesService = addressesService
        override val paymentAvailableRepository = paymentAvailableRepository
        // Same pattern as tokenProvider: the outer graph must bind UserXRecordingRepository for
        // this provider to compile.
        val userXRecordingRepository = userXRecordingRepository
        override val paymentTypesDataSource = paymentTypesDataSource
        // Likewise needs a UserPropertyAnalytics binding in the outer graph.
        val userPropertyAnalytics = userPropertyAnalytics
        override val paymentMethodResultDataSource = paymentMethodResultDataSource
        override val paymentRepository = paymentRepository
        override val paymentBindingTaldavelRepository = paymentBindingTaldavelRepository
        override val paymentBindingAddRepository = paymentBindingAddRepository
        override val addCardResultDataSource = addCardResultDataSource
        override val sberbankPaymentsRepository = sberbankPaymentsRepository
        override val yandexPaymentsRepository = yandexPaymentsRepository
        override val orderRepository = orderRepository
        // Named pushHandlerContainer with type ScreenPushHandlerContainer, matching the
        // interface's property name so the override resolves.
        override val pushHandlerContainer = pushHandlerContainer
        override val chooseBankRequiresLoginRepository = chooseBankRequiresLoginRepository
        override val cartCache = cartCache
        override val bindingErrorMessageProvider = bindingErrorMessageProvider
        override val applicationType = applicationType
        override val brandConfigProvider = brandConfigProvider
        override val cachedUserRepository = cachedUserRepository
        // Each interface property needs an override in this object or the anonymous class fails to
        // compile, so a new LentaPayDependencies getter needs both a parameter and a line here.
        override val approvementDialogWasClosedRepository = approvementDialogWasClosedRepository
    }
}
