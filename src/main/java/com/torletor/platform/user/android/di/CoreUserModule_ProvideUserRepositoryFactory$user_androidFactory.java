/*
 * Assembles a UserRepositoryFactoryImpl from thirteen dependencies: dispatchers, net client
 * config, the REST and JRPC user interfaces, the cached user and analytics repositories, the
 * gateway user repository, a logger, the openapitools users and avatar APIs, the gateway v2 auth
 * and users APIs, and the toggles repository. get() reads every provider once per call and passes
 * the values to the constructor, so each call yields a new factory object.
 */
package com.torletor.platform.user.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.gateway.api.v2.api.AuthApi;
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthApiV2Factory;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;
import com.torletor.platform.user.android.CoreUserJrpcInterface;
import com.torletor.platform.user.android.CoreUserNetInterface;
import com.torletor.platform.user.android.factory.UserRepositoryFactoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersApi;
import org.openapitools.client.apis.UsersAvatarApi;

public final class CoreUserModule_ProvideUserRepositoryFactory$user_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<CoreUserNetInterface> coreUserNetInterfaceProvider;

  public final Provider<CoreUserJrpcInterface> coreUserJrpcInterfaceProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<UserRepositoryApiGateway> userApiGateWayRepositoryProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CachedAnalyticsDataRepository> cachedAnalyticsDataRepositoryProvider;

  public final Provider<UsersApi> usersApiProvider;

  public final Provider<UsersAvatarApi> usersAvatarApiProvider;

  /**
   * Held as the concrete factory type, whose get() returns Object, so the value is cast to AuthApi
   * in get().
   */
  public final CoreAuthModule_ProvideAuthApiV2Factory authApiV2Provider;

  /**
   * Same as authApiV2Provider: the concrete factory type forces a cast, here to the v2 UsersApi.
   */
  public final CoreUserModule_ProvideUsersApiV2$user_androidFactory usersApiV2Provider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Three parameters are DelegateFactory (net client config, cached user repository, logger), and
   * each must have its delegate set before get() is called. Untyped Provider parameters go into
   * typed fields without a check, so a mismatched binding shows up as a ClassCastException in
   * get(), not here.
   */
  public CoreUserModule_ProvideUserRepositoryFactory$user_androidFactory(
      Provider dispatchersProvider,
      DelegateFactory netClientConfigProvider,
      Provider coreUserNetInterfaceProvider,
      Provider coreUserJrpcInterfaceProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider userApiGateWayRepositoryProvider,
      DelegateFactory loggerProvider,
      Provider cachedAnalyticsDataRepositoryProvider,
      Provider usersApiProvider,
      Provider usersAvatarApiProvider,
      CoreAuthModule_ProvideAuthApiV2Factory authApiV2Provider,
      CoreUserModule_ProvideUsersApiV2$user_androidFactory usersApiV2Provider,
      Provider togglesRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.coreUserNetInterfaceProvider = coreUserNetInterfaceProvider;
    this.coreUserJrpcInterfaceProvider = coreUserJrpcInterfaceProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.userApiGateWayRepositoryProvider = userApiGateWayRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.cachedAnalyticsDataRepositoryProvider = cachedAnalyticsDataRepositoryProvider;
    this.usersApiProvider = usersApiProvider;
    this.usersAvatarApiProvider = usersAvatarApiProvider;
    this.authApiV2Provider = authApiV2Provider;
    this.usersApiV2Provider = usersApiV2Provider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Providers are read in field order before construction, so an exception from any one leaves
    // no partial factory behind.
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    CoreUserNetInterface coreUserNetInterface = coreUserNetInterfaceProvider.get();
    CoreUserJrpcInterface coreUserJrpcInterface = coreUserJrpcInterfaceProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    UserRepositoryApiGateway userApiGateWayRepository = userApiGateWayRepositoryProvider.get();
    LentaLogger logger = loggerProvider.get();
    CachedAnalyticsDataRepository cachedAnalyticsDataRepository = cachedAnalyticsDataRepositoryProvider.get();
    UsersApi usersApi = usersApiProvider.get();
    UsersAvatarApi usersAvatarApi = usersAvatarApiProvider.get();
    AuthApi authApiV2 = (AuthApi) authApiV2Provider.get();
    // Fully qualified because the openapitools UsersApi already holds the simple name; the two are
    // different types and both go to the constructor.
    com.gateway.api.v2.api.UsersApi usersApiV2 = (com.gateway.api.v2.api.UsersApi) usersApiV2Provider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // Constructor order is not field order: netClientConfig precedes dispatchers, analytics
    // precedes usersApi, usersApiV2 sits between usersApi and usersAvatarApi, and the logger moves
    // to twelfth, just before togglesRepository.
    return new UserRepositoryFactoryImpl(netClientConfig, dispatchers, coreUserNetInterface, coreUserJrpcInterface, cachedUserRepository, userApiGateWayRepository, cachedAnalyticsDataRepository, usersApi, usersApiV2, usersAvatarApi, authApiV2, logger, togglesRepository);
  }
}
