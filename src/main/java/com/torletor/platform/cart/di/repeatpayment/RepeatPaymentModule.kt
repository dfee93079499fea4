/*
 * Builds the repeat-payment subcomponent and provides two bindings under one qualifier: a
 * side-effect flow and a factory lambda for the payment binding removal middleware. The lambda
 * takes most of its collaborators from CartDependencies and the rest from the graph. It then
 * constructs a private subclass that differs from the base middleware only by setting
 * requiresSpecialBindingFlag to true. Dagger tells the two qualified bindings apart by their
 * types.
 */
package com.torletor.platform.cart.di.repeatpayment

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingRemoveMiddleware
import com.torletor.platform.cart.di.CartDependencies
import com.torletor.platform.cart.repeatpayment.RepeatPaymentComponent
import com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter.PaymentBindingRemoveMiddlewareAdapter
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.user.CachedUserRepository
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Qualifier

@Module(subcomponents = [RepeatPaymentModule.RepeatPaymentSubComponent::class])
@Suppress("MaxLineLength")
internal class RepeatPaymentModule {

    @Subcomponent(
        modules = [RepeatPaymentInteractorModule::class]
    )
    interface RepeatPaymentSubComponent : RepeatPaymentComponent {
        @Subcomponent.Factory
        interface Factory : RepeatPaymentComponent.Factory
    }

    @Module
    class RepeatPaymentInteractorModule {

        /**
         * This binding has no scope, so each injection gets a new flow. The flow has no replay and
         * no buffer, so side effects emitted while no collector is active are lost.
         */
        @RepeatPaymentQualifier
        @Provides
        fun providesSideEffectFlow(): SideEffectFlow = MutableSharedFlow()

        /**
         * Provides a factory, not a single instance: each invocation builds a new middleware. The
         * captured repositories and arguments are the ones injected once into this method.
         * PaymentArguments must be bound somewhere in the graph, or Dagger cannot resolve this
         * method.
         */
        @Provides
        @RepeatPaymentQualifier
        fun providesInteractor(
            dependencies: CartDependencies,
            paymentAvailableRepository: PaymentAvailableRepository,
            paymentMethodsRepository: PaymentMethodsRepository,
            arguments: PaymentArguments
        ): () -> PaymentBindingRemoveMiddleware<PaymentEffect, PaymentState> = {
            SpecialBindingRemoveMiddleware(
                paymentAvailableRepository = paymentAvailableRepository,
                paymentMethodsRepository = paymentMethodsRepository,
                arguments = arguments,
                cartCheckoutRepository = dependencies.cartCheckoutRepository,
                logger = dependencies.logger,
                cartAnalytics = dependencies.cartAnalytics,
                cartCache = dependencies.cartCache,
                cachedUserRepository = dependencies.cachedUserRepository,
                addressesService = dependencies.addressesService,
                adapter = PaymentBindingRemoveMiddlewareAdapter(),
            )
        }
    }

    /**
     * Passes every constructor argument unchanged to PaymentBindingRemoveMiddleware. The checkout
     * repository, logger, analytics, cache, user repository and addresses service come from
     * CartDependencies through the provider above.
     */
    private class SpecialBindingRemoveMiddleware(
        paymentAvailableRepository: PaymentAvailableRepository,
        paymentMethodsRepository: PaymentMethodsRepository,
        arguments: PaymentArguments,
        cartCheckoutRepository: CartCheckoutRepository,
        logger: LentaLogger,
        cartAnalytics: CartAnalytics,
        cartCache: CartCache,
        cachedUserRepository: CachedUserRepository,
        addressesService: AddressesService,
        adapter: PaymentBindingRemoveMiddlewareAdapter,
    ) : PaymentBindingRemoveMiddleware<PaymentEffect, PaymentState>(
        cartCheckoutRepository = cartCheckoutRepository,
        paymentAvailableRepository = paymentAvailableRepository,
        paymentMethodsRepository = paymentMethodsRepository,
        logger = logger,
        cartAnalytics = cartAnalytics,
        arguments = arguments,
        cartCache = cartCache,
        cachedUserRepository = cachedUserRepository,
        addressesService = addressesService,
        adapter = adapter,
    ) {
        /**
         * This is the only member the subclass overrides, so for repeat payment it acts as the
         * base middleware with this flag forced on.
         */
        override val requiresSpecialBindingFlag: Boolean = true
    }
}

@Qualifier
internal annotation class RepeatPaymentQualifier

/**
 * The alias sits in its own package, so it can exist alongside the SideEffectFlow alias of the
 * edit-address checkout package, which names a different element type.
 */
internal typealias SideEffectFlow = MutableSharedFlow<PaymentEffect.SideEffect>
