/*
 * Dagger factory that creates the UsersClubsApi service by asking an ApiGatewayRetrofitFactory for
 * an implementation of that interface. The Retrofit factory is resolved on each call, and a null
 * result is rejected.
 */
package ru.talrolor.ui.clubs.integration;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersClubsApi;

public final class ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory implements Factory {
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public ClubsExternalRepositoryModule_ProvideUserClubsApi$lentaonlineFactory(
      ClubsExternalRepositoryModule module,
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    // createService is given the interface class and returns an object implementing UsersClubsApi,
    // so callers depend only on the interface.
    UsersClubsApi usersClubsApi = apiGatewayRetrofitFactory.createService(UsersClubsApi.class);
    // checkNotNullFromProvides throws a NullPointerException when createService returns null, so
    // consumers never receive a null API.
    Preconditions.checkNotNullFromProvides(usersClubsApi);
    return usersClubsApi;
  }
}
