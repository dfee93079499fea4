/*
 * Holds the parent-level providers for the order history feature, all built from the single
 * OrderHistoryDependencies object passed to the constructor. getOrdersHistoryComponentFactory
 * hands out one cached subcomponent factory. That factory reads three providers from this object
 * when it builds each subcomponent: the dependencies, the payment methods repository and the
 * pickup repository. Those three are therefore shared by every subcomponent.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.orderhistory.OrderHistoryComponent;
import com.torletor.platform.orderhistory.repository.OrderPickupTakeRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerOrderHistoryDaggerComponent$OrderHistoryDaggerComponentImpl
        extends OrderHistoryDaggerComponent {
    /**
     * Self-reference read by the lambda in the constructor, so the subcomponent factory it creates
     * keeps a link back to this parent.
     */
    public final DaggerOrderHistoryDaggerComponent$OrderHistoryDaggerComponentImpl
            orderHistoryDaggerComponentImpl = this;

    public final Provider<OrderPickupTakeRepository> provideOrderPickupTakeRepositoryProvider;

    public final InstanceFactory orderHistoryDependenciesProvider;

    public final GetPaymentMethodsRepositoryProvider getPaymentMethodsRepositoryProvider;

    public final Provider<OrderHistoryComponent.Factory> providesSubComponentFactoryProvider;

    @SuppressWarnings("unchecked")
    public DaggerOrderHistoryDaggerComponent$OrderHistoryDaggerComponentImpl(
            OrderHistoryDependencies orderHistoryDependenciesParam) {
        // DoubleCheck caches the first result, so the lambda runs at most once and every call to
        // getOrdersHistoryComponentFactory returns the same factory.
        this.providesSubComponentFactoryProvider =
                DoubleCheck.provider(
                        new OrderHistoryModule_ProvidesSubComponentFactoryFactory(
                                () -> new DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentFactory(orderHistoryDaggerComponentImpl)));
        this.orderHistoryDependenciesProvider = (InstanceFactory) InstanceFactory.create(orderHistoryDependenciesParam);
        this.getPaymentMethodsRepositoryProvider = new GetPaymentMethodsRepositoryProvider(orderHistoryDependenciesParam);
        // Must stay after the dependencies provider assignment, which it reads. The DoubleCheck
        // wrapper gives one OrderPickupTakeRepository per parent, shared by all subcomponents.
        this.provideOrderPickupTakeRepositoryProvider =
                DoubleCheck.provider(new OrderHistoryModule_ProvideOrderPickupTakeRepositoryFactory(orderHistoryDependenciesProvider));
    }

    @Override
    public final OrderHistoryComponent.Factory getOrdersHistoryComponentFactory() {
        return providesSubComponentFactoryProvider.get();
    }

    public static final class GetPaymentMethodsRepositoryProvider implements Provider<PaymentMethodsRepository> {
        public final OrderHistoryDependencies orderHistoryDependencies;

        public GetPaymentMethodsRepositoryProvider(OrderHistoryDependencies orderHistoryDependencies) {
            this.orderHistoryDependencies = orderHistoryDependencies;
        }

        @Override
        public final PaymentMethodsRepository get() {
            // Not cached: each get() asks the dependencies again, and a null result throws a
            // NullPointerException instead of reaching a middleware.
            return Preconditions.checkNotNullFromComponent(orderHistoryDependencies.getPaymentMethodsRepository());
        }
    }
}
