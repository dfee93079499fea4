/*
 * Supplies the gateway v2 UsersApi: get() takes an ApiGatewayRetrofitFactory from the V2 retrofit
 * factory module's provider, creates the service and rejects a null result.
 */
package com.torletor.platform.user.android.di;

import com.gateway.api.v2.api.UsersApi;
import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreUserModule_ProvideUsersApiV2$user_androidFactory implements Factory {
  /**
   * Fed by the V2 gateway retrofit factory module, unlike the avatar, email and referral
   * factories, which use the non-V2 one.
   */
  public final Provider<ApiGatewayRetrofitFactory> factoryProvider;

  public CoreUserModule_ProvideUsersApiV2$user_androidFactory(
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory factory = factoryProvider.get();
    UsersApi usersApiV2 = factory.createService(UsersApi.class);
    // Throws a NullPointerException on a null service, so the failure surfaces at provision rather
    // than in a consumer.
    Preconditions.checkNotNullFromProvides(usersApiV2);
    return usersApiV2;
  }
}
