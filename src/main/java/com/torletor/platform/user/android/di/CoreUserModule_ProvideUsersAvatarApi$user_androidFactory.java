/*
 * Supplies UsersAvatarApi: each get() call fetches the ApiGatewayRetrofitFactory from the non-V2
 * module provider, has it create the avatar service and checks the result before handing it out.
 */
package com.torletor.platform.user.android.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersAvatarApi;

public final class CoreUserModule_ProvideUsersAvatarApi$user_androidFactory implements Factory {
  /**
   * Typed as a general Provider, but the constructor only accepts the concrete module factory, so
   * the source cannot be swapped without changing the signature.
   */
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CoreUserModule_ProvideUsersAvatarApi$user_androidFactory(
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    UsersAvatarApi usersAvatarApi = apiGatewayRetrofitFactory.createService(UsersAvatarApi.class);
    // A null from createService makes this throw a NullPointerException here, instead of passing
    // null to UserRepositoryFactoryImpl, which takes this API.
    Preconditions.checkNotNullFromProvides(usersAvatarApi);
    return usersAvatarApi;
  }
}
