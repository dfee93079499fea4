/*
 * Assembles an OrderDetailsViewModel from the interactor, the screen arguments and the feature
 * dependencies. Each get resolves the three providers, pulls a router, builds an error text
 * formatter and a price mapper from the dependencies' context, combines them with the arguments
 * and config objects into a state-to-view-state mapper, and passes that mapper with the interactor
 * and router to the view model. Nothing is cached here, so every get builds a new mapper and view
 * model; the DoubleCheck wrapper in the sub-component factory is what limits it to one per
 * sub-component.
 */
package com.torletor.platform.orderdetails.di;

import android.content.Context;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.orderdetails.OrderDetailsViewModel;
import com.torletor.platform.orderdetails.api.OrderDetailsArguments;
import com.torletor.platform.orderdetails.mapper.OrderDetailsStateToViewStateMapper;
import com.torletor.platform.orderdetails.mvi.OrderDetailsInteractor;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderDetailsInteractorModule_ProvidesViewModelFactory implements Factory {
    /**
     * Fields are typed providers so get can read them without casts; they hold the InstanceFactory
     * and Provider objects passed in.
     */
    public final Provider<OrderDetailsInteractor> interactorProvider;
    public final Provider<OrderDetailsDependencies> dependenciesProvider;
    public final Provider<OrderDetailsArguments> argumentsProvider;

    public OrderDetailsInteractorModule_ProvidesViewModelFactory(OrderDetailsInteractorModule orderDetailsInteractorModule, InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider, Provider interactorProvider) {
        this.interactorProvider = interactorProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public final Object get() {
        OrderDetailsInteractor interactor = this.interactorProvider.get();
        OrderDetailsDependencies dependencies = this.dependenciesProvider.get();
        OrderDetailsArguments arguments = this.argumentsProvider.get();
        // The router is resolved from a provider inside the dependencies on each get.
        Router router = dependencies.getRouter().get();
        // The error formatter and the price mapper get their own instances on each get, built on
        // the same context that is also passed to the mapper itself.
        CartErrorTextFormatter cartErrorTextFormatter = new CartErrorTextFormatter(dependencies.getContext());
        PricesStateMapper pricesStateMapper = new PricesStateMapper(dependencies.getContext());
        Context mapperContext = dependencies.getContext();
        BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
        DeliveryIntervalTextFormatter deliveryIntervalTextFormatter = dependencies.getDeliveryIntervalTextFormatter();
        TogglesRepository togglesRepository = dependencies.getTogglesRepository();
        OrderDetailsStateToViewStateMapper viewStateMapper = new OrderDetailsStateToViewStateMapper(cartErrorTextFormatter, pricesStateMapper, mapperContext,
                arguments, brandConfigProvider, deliveryIntervalTextFormatter, togglesRepository);
        return new OrderDetailsViewModel(interactor, router, viewStateMapper);
    }
}
