/*
 * Builds a PromoActionRepositoryImpl on each get call. It pulls the dispatchers, Retrofit factory,
 * network config and toggles from their providers and fails fast with a NullPointerException if
 * any is null. It then creates the REST service proxy that the repository is given. No instance is
 * cached here, so any scoping is left to whatever wraps this factory.
 */
package com.torletor.platform.goods_action.legacy.data;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.netclient.ApiType;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsActionDataModule_ProvidePromoActionRepository$dataFactory implements Factory {
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<RetrofitFactory> retrofitFactoryProvider;
    public final Provider<NetClientConfig> netClientConfigProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;

    /**
     * Two providers arrive as concrete Dagger types but are stored only as Provider, so any
     * Provider yielding the right value behaves the same.
     */
    public GoodsActionDataModule_ProvidePromoActionRepository$dataFactory(Provider dispatchersProvider, RetrofitFactoryModule_ProvideRetrofitFactoryFactory retrofitFactoryProvider, DelegateFactory netClientConfigProvider, Provider togglesRepositoryProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.retrofitFactoryProvider = retrofitFactoryProvider;
        this.netClientConfigProvider = netClientConfigProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
    }

    @Override
    public final Object get() {
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        RetrofitFactory retrofitFactory = this.retrofitFactoryProvider.get();
        NetClientConfig netClientConfig = this.netClientConfigProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        // Calling getClass on a null reference throws NullPointerException, so these four lines
        // reject a null dependency before anything is built.
        appDispatchers.getClass();
        retrofitFactory.getClass();
        netClientConfig.getClass();
        togglesRepository.getClass();
        // A Retrofit instance for ApiType.REST is requested on every call and the
        // PromoActionRestApi proxy comes from it; the result is typed Object here and cast when
        // passed to the repository.
        Object restApi = retrofitFactory.buildRetrofit(ApiType.REST).create(PromoActionRestApi.class);
        restApi.getClass();
        return new PromoActionRepositoryImpl(appDispatchers, (PromoActionRestApi) restApi, netClientConfig, togglesRepository);
    }
}
