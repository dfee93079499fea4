/*
 * Builds the order-history view model by pulling the interactor and the shared dependencies bundle
 * from two providers. The bundle supplies the context, toggles, brand configuration and router.
 * The context is used twice: once for the state-to-view-state mapper, and once for the cart error
 * text formatter that the mapper receives.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.orderhistory.OrdersHistoryViewModel;
import com.torletor.platform.orderhistory.mapper.OrdersHistoryStateToViewStateMapper;
import com.torletor.platform.orderhistory.mvi.OrdersHistoryInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderHistoryModule_OrderHistoryInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<OrderHistoryDependencies> dependenciesProvider;

    public final Provider<OrdersHistoryInteractor> interactorProvider;

    public OrderHistoryModule_OrderHistoryInteractorModule_ProvidesViewModelFactory(InstanceFactory dependenciesProvider, Provider interactorProvider) {
        this.interactorProvider = interactorProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        OrdersHistoryInteractor interactor = interactorProvider.get();
        OrderHistoryDependencies dependencies = dependenciesProvider.get();
        // The two getClass calls throw a NullPointerException here if either provider returned
        // null, so nothing is constructed from a missing value.
        interactor.getClass();
        dependencies.getClass();
        return new OrdersHistoryViewModel(new OrdersHistoryViewModel.Dependencies(interactor, new OrdersHistoryStateToViewStateMapper(dependencies.getContext(), new CartErrorTextFormatter(dependencies.getContext()), dependencies.getTogglesRepository(), dependencies.getBrandConfigProvider()), dependencies.getRouter()));
    }
}
