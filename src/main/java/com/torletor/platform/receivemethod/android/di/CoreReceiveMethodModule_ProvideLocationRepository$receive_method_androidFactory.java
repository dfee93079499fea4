package com.torletor.platform.receivemethod.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.location.LocationService;
import com.torletor.platform.receivemethod.repository.LocationRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreReceiveMethodModule_ProvideLocationRepository$receive_method_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LocationService> locationServiceProvider;

  public CoreReceiveMethodModule_ProvideLocationRepository$receive_method_androidFactory(
      CoreReceiveMethodModule module, Provider<AppDispatchers> dispatchersProvider,
      Provider<LocationService> locationServiceProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public final Object get() {
    return new LocationRepositoryImpl(dispatchersProvider.get(), locationServiceProvider.get());
  }
}
