/*
 * Wires the checkout screen into Dagger through a subcomponent for CheckoutComponent and an
 * interactor module that supplies a side-effect flow and builders for payment middleware. Each
 * provider class is a plain function type whose invoke assembles a fresh middleware from
 * CartDependencies plus the provider's own constructor arguments.
 */
package com.torletor.platform.cart.di.checkout

import com.lansatec.core.log.LentaLogger
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingRemoveMiddleware
import com.torletor.platform.cart.android.payment.middleware.UtkonosPaymentBindingMiddleware
import com.torletor.platform.cart.checkout.CheckoutComponent
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PaymentBindingMiddlewareAdapter
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PaymentBindingRemoveMiddlewareAdapter
import com.torletor.platform.cart.di.CartDependencies
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.user.CachedUserRepository
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
internal class CheckoutModule {

    @Subcomponent
    interface CheckoutSubComponent : CheckoutComponent {

        @Subcomponent.Factory
        interface Factory : CheckoutComponent.Factory
    }

    @Module
    class CheckoutInteractorModule {

        @Provides
        fun providesSideEffectFlow(): MutableSharedFlow<Any> = MutableSharedFlow()

        /**
         * Only reorders its arguments into PaymentBindingRemoveMiddleware's constructor order,
         * with cartCheckoutRepository first, repository second and arguments sixth, and overrides
         * the flag below.
         */
        class SpecialBindingRemoveMiddleware(
            repository: PaymentAvailableRepository,
            arguments: PaymentArguments,
            cartCheckoutRepository: CartCheckoutRepository,
            paymentMethodsRepository: PaymentMethodsRepository,
            logger: LentaLogger,
            analytics: CartAnalytics,
            cache: CartCache,
            cachedUserRepository: CachedUserRepository,
            addressesService: AddressesService,
            adapter: PaymentBindingRemoveMiddlewareAdapter
        ) : PaymentBindingRemoveMiddleware<CheckoutEffect, CheckoutState>(
            cartCheckoutRepository,
            repository,
            paymentMethodsRepository,
            logger,
            analytics,
            arguments,
            cache,
            cachedUserRepository,
            addressesService,
            adapter
        ) {
            // Fixed to true for every instance of this subclass, and the base class decides what
            // the flag changes.
            override val requiresSpecialBindingFlag: Boolean
                get() = true
        }

        /**
         * As a () -> middleware function, each invoke returns a newly built
         * SpecialBindingRemoveMiddleware and never a cached one.
         */
        class SpecialBindingRemoveMiddlewareProvider(
            private val dependencies: CartDependencies,
            private val paymentAvailableRepository: PaymentAvailableRepository,
            private val arguments: PaymentArguments
        ) : () -> PaymentBindingRemoveMiddleware<CheckoutEffect, CheckoutState> {

            /**
             * Only paymentAvailableRepository and arguments come from this provider's fields. The
             * rest are read from dependencies when invoke is called, and each middleware gets its
             * own new adapter.
             */
            override fun invoke(): PaymentBindingRemoveMiddleware<CheckoutEffect, CheckoutState> =
                SpecialBindingRemoveMiddleware(
                    paymentAvailableRepository,
                    arguments,
                    dependencies.cartCheckoutRepository,
                    dependencies.paymentMethodsRepository,
                    dependencies.logger,
                    dependencies.cartAnalytics,
                    dependencies.cartCache,
                    dependencies.cachedUserRepository,
                    dependencies.addressesService,
                    PaymentBindingRemoveMiddlewareAdapter()
                )
        }

        class NewCardTitleProvider(
            private val dependencies: CartDependencies
        ) : () -> String {

            /**
             * The string is looked up through dependencies.context on every call and is not
             * cached.
             */
            override fun invoke(): String = dependencies.context.getString(R.string.lp_cart_new_card)
        }

        /**
         * The flow here is typed MutableSharedFlow<CheckoutEffect.SideEffect>, which makes it a
         * different Dagger key from the MutableSharedFlow<Any> provided above.
         */
        class UtkonosMiddlewareProvider(
            private val arguments: PaymentArguments,
            private val dependencies: CartDependencies,
            private val formatter: CartErrorTextFormatter,
            private val flow: MutableSharedFlow<CheckoutEffect.SideEffect>
        ) : () -> PaymentBindingMiddleware<CheckoutEffect, CheckoutState> {

            /**
             * Each call builds a new UtkonosPaymentBindingMiddleware tagged with
             * Source.REPEAT_PAYMENT and passes a new NewCardTitleProvider, so the card title is
             * resolved only when it is asked for.
             */
            override fun invoke(): PaymentBindingMiddleware<CheckoutEffect, CheckoutState> =
                UtkonosPaymentBindingMiddleware(
                    arguments,
                    dependencies.brandConfigProvider,
                    dependencies.paymentBindingTaldavelRepository,
                    dependencies.paymentBindingAddRepository,
                    dependencies.paymentBindingErrorMessageProvider,
                    PaymentBindingMiddleware.Source.REPEAT_PAYMENT,
                    NewCardTitleProvider(dependencies),
                    formatter,
                    dependencies.cartAnalytics,
                    dependencies.logger,
                    dependencies.addressesService,
                    dependencies.cartCache,
                    PaymentBindingMiddlewareAdapter(
                        dependencies.logger,
                        flow
                    )
                )
        }
    }
}
