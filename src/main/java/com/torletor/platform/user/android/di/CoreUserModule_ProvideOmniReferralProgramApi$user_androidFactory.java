/*
 * Supplies the ReferralApi: get() pulls the ApiGatewayRetrofitFactory from the module provider,
 * asks it to create a ReferralApi service and checks the result is not null before returning it.
 */
package com.torletor.platform.user.android.di;

import com.torletor.platform.netclient.ApiGatewayRetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.openapitools.client.apis.ReferralApi;

public final class CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory implements Factory {
  /**
   * Filled from the non-V2 gateway retrofit factory module, the same source the avatar and email
   * factories use.
   */
  public final Provider<ApiGatewayRetrofitFactory> apiGatewayRetrofitFactoryProvider;

  public CoreUserModule_ProvideOmniReferralProgramApi$user_androidFactory(
      RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory apiGatewayRetrofitFactoryProvider) {
    this.apiGatewayRetrofitFactoryProvider = apiGatewayRetrofitFactoryProvider;
  }

  @Override
  public final Object get() {
    ApiGatewayRetrofitFactory apiGatewayRetrofitFactory = apiGatewayRetrofitFactoryProvider.get();
    ReferralApi omniReferralProgramApi = apiGatewayRetrofitFactory.createService(ReferralApi.class);
    // Throws a NullPointerException if createService returned null, so a null binding fails at
    // provision instead of later inside a consumer.
    Preconditions.checkNotNullFromProvides(omniReferralProgramApi);
    return omniReferralProgramApi;
  }
}
