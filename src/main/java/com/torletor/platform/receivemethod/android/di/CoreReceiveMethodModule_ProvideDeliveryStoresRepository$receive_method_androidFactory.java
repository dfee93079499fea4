package com.torletor.platform.receivemethod.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.receivemethod.repository.DeliveryStoresRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersApi;

public final class CoreReceiveMethodModule_ProvideDeliveryStoresRepository$receive_method_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<UsersApi> usersApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public CoreReceiveMethodModule_ProvideDeliveryStoresRepository$receive_method_androidFactory(
      CoreReceiveMethodModule module, Provider<AppDispatchers> dispatchersProvider,
      Provider<UsersApi> usersApiProvider, Provider<LentaLogger> loggerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.usersApiProvider = usersApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    return new DeliveryStoresRepositoryImpl(dispatchersProvider.get(), usersApiProvider.get(), loggerProvider.get());
  }
}
