/*
 * Assembles the order-history repository implementation from five injected providers plus the API
 * gateway Retrofit factory. get reads every provider once and null-checks the five directly typed
 * values. It then asks the Retrofit factory for a UserApi service, which becomes the repository's
 * network client. Each call yields a new repository instance.
 */
package com.torletor.platform.orderhistory.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.gateway.api.v2.api.UserApi;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory;
import com.torletor.platform.orderhistory.repository.OrderHistoryRepositoryImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderHistoryRepositoryModule_ProvideOrderHistoryRepositoryFactory implements Factory {
    public final Provider<AppDispatchers> dispatchersProvider;

    public final Provider<LentaLogger> loggerProvider;

    public final Provider<TogglesRepository> togglesRepositoryProvider;

    public final Provider<BrandConfigProvider> brandConfigProvider;

    public final Provider<OrderRepository> orderRepositoryProvider;

    /**
     * Held as the concrete factory type rather than a Provider; its get result is cast to
     * ApiGatewayRetrofitFactory.
     */
    public final RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory apiGatewayRetrofitFactoryProvider;

    /**
     * The parameter order (brand config, order repository, toggles, dispatchers, logger, Retrofit
     * factory) differs from the field order and from the repository constructor, so callers must
     * match this signature exactly. The logger arrives as a Dagger DelegateFactory, a provider
     * whose delegate is supplied after construction.
     */
    public OrderHistoryRepositoryModule_ProvideOrderHistoryRepositoryFactory(Provider brandConfigProvider, Provider orderRepositoryProvider, Provider togglesRepositoryProvider, Provider dispatchersProvider, DelegateFactory loggerProvider,  RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory apiGatewayRetrofitFactoryProvider) {
        this.brandConfigProvider = brandConfigProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
    }

    @Override
    public final Object get() {
        BrandConfigProvider brandConfigProvider = this.brandConfigProvider.get();
        OrderRepository orderRepository = this.orderRepositoryProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        ApiGatewayRetrofitFactory apiGatewayRetrofitFactoryV2 = (ApiGatewayRetrofitFactory) this.apiGatewayRetrofitFactoryProvider.get();
        brandConfigProvider.getClass();
        orderRepository.getClass();
        togglesRepository.getClass();
        appDispatchers.getClass();
        lentaLogger.getClass();
        // The repository takes the UserApi service between the toggles and the dispatchers;
        // createService is called on every get.
        return new OrderHistoryRepositoryImpl(brandConfigProvider, orderRepository, togglesRepository, apiGatewayRetrofitFactoryV2.createService(UserApi.class), appDispatchers, lentaLogger);
    }
}
