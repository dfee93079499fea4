/*
 * Assembles the shared payment-type loading middleware for the order-history screen. get takes the
 * dependencies bundle and the payment methods repository from two providers and null-checks both.
 * It then builds an adapter that fits the shared middleware to this screen. That adapter goes,
 * with the logger, payment-availability repository, checkout repository and toggles, into a
 * generic LoadPaymentTypeMiddleware. Every call builds a new formatter, adapter and middleware.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.orderhistory.common.mvi.middleware.LoadPaymentTypeMiddleware;
import com.torletor.platform.orderhistory.mvi.NavigationEffect;
import com.torletor.platform.orderhistory.mvi.middleware.LoadPaymentTypeOrderHistoryMiddlewareAdapter;
import com.torletor.platform.orderhistory.mvi.middleware.LoadPaymentTypeOrderHistoryMiddlewareAdapterFilter;
import com.torletor.platform.orderhistory.mvi.middleware.LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda0;
import com.torletor.platform.orderhistory.mvi.middleware.LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda1;
import com.torletor.platform.orderhistory.mvi.middleware.LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda2;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentModule_ProvideLoadPaymentTypeMiddlewareFactory implements Factory {
    public final Provider<OrderHistoryDependencies> dependenciesProvider;

    public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

    /**
     * The second parameter is the component's own provider type for the payment methods
     * repository, narrower than the Provider that the field stores.
     */
    public PaymentModule_ProvideLoadPaymentTypeMiddlewareFactory(InstanceFactory dependenciesProvider, DaggerOrderHistoryDaggerComponent$OrderHistoryDaggerComponentImpl.GetPaymentMethodsRepositoryProvider paymentMethodsRepositoryProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    }

    @Override
    public final Object get() {
        OrderHistoryDependencies dependencies = dependenciesProvider.get();
        PaymentMethodsRepository paymentMethodsRepository = paymentMethodsRepositoryProvider.get();
        dependencies.getClass();
        paymentMethodsRepository.getClass();
        // The formatter is built from the bundle's context and reaches only the first adapter
        // lambda. NavigationEffect.RepeatPayment.INSTANCE is the fixed effect the adapter is
        // given.
        CartErrorTextFormatter formatter = new CartErrorTextFormatter(dependencies.getContext());
        // Adapter wiring the shared payment-type middleware to order-history effects
        LoadPaymentTypeOrderHistoryMiddlewareAdapter adapter = new LoadPaymentTypeOrderHistoryMiddlewareAdapter(new LoadPaymentTypeOrderHistoryMiddlewareAdapterFilter(), new LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda0(formatter), NavigationEffect.RepeatPayment.INSTANCE, new LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda1(), new LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda2());
        // The adapter is the last constructor argument. Every other collaborator comes from the
        // bundle, except the payment methods repository, which comes from its own provider.
        return new LoadPaymentTypeMiddleware<>(dependencies.getLogger(), dependencies.getPaymentAvailableRepository(), paymentMethodsRepository, dependencies.getCartCheckoutRepository(), dependencies.getTogglesRepository(), adapter);
    }
}
