/*
 * Dagger factory that assembles an AuthRepositoryFactoryImpl from dispatchers, both generations of
 * the auth API client, a logger and the toggles repository. On each get() call, all five
 * dependencies are resolved from their providers in a fixed order and passed straight to the
 * constructor.
 */
package com.torletor.platform.auth.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.gateway.api.v2.api.AuthApi;
import com.torletor.platform.auth.factory.AuthRepositoryFactoryImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreAuthModule_ProvideAuthRepositoryFactoryFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Held as its concrete factory type, whose get() returns Object, which is why the value needs a
   * cast below.
   */
  public final CoreAuthModule_ProvideAuthApiFactory authApiProvider;

  public final Provider<AuthApi> authApiV2Provider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public CoreAuthModule_ProvideAuthRepositoryFactoryFactory(CoreAuthModule module,
      Provider dispatchersProvider,
      CoreAuthModule_ProvideAuthApiFactory authApiProvider,
      CoreAuthModule_ProvideAuthApiV2Factory authApiV2Provider, DelegateFactory loggerProvider,
      Provider togglesRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.authApiProvider = authApiProvider;
    this.authApiV2Provider = authApiV2Provider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    // The cast targets the openapitools AuthApi because the simple name AuthApi in this file is
    // imported from the v2 package.
    org.openapitools.client.apis.AuthApi authApi = (org.openapitools.client.apis.AuthApi) authApiProvider.get();
    AuthApi authApiV2 = authApiV2Provider.get();
    LentaLogger logger = loggerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    return new AuthRepositoryFactoryImpl(dispatchers, authApi, authApiV2, logger, togglesRepository);
  }
}
