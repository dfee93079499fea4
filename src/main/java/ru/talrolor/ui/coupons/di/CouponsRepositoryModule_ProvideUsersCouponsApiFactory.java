/*
 * Builds the UsersCouponsApi client. On each get(), the API gateway factory is fetched from its
 * provider and asked to create a service for the UsersCouponsApi interface. The result is
 * null-checked before it is returned, and the static create() is a shortcut to the constructor
 * with the same two arguments.
 */
package ru.talrolor.ui.coupons.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersCouponsApi;

public final class CouponsRepositoryModule_ProvideUsersCouponsApiFactory implements Factory {
    public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

    public CouponsRepositoryModule_ProvideUsersCouponsApiFactory(CouponsRepositoryModule module, Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
        this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = this.apiGatewayRetrofitFactoryProvider.get();
        UsersCouponsApi usersCouponsApi = apiGatewayRetrofitFactory.createService(UsersCouponsApi.class);
        // checkNotNullFromProvides throws a NullPointerException if createService returned null,
        // so a caller never receives a null API object from this factory.
        Preconditions.checkNotNullFromProvides(usersCouponsApi);
        return usersCouponsApi;
    }

  public static CouponsRepositoryModule_ProvideUsersCouponsApiFactory create(CouponsRepositoryModule module, Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider) {
    return new CouponsRepositoryModule_ProvideUsersCouponsApiFactory(module, apiGatewayRetrofitFactoryProvider);
  }
}
