package com.torletor.platform.receivemethod.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.receivemethod.ReceiveMethodApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiveMethodModule_ProvidesReceiveMethodApiFactory implements Factory {
  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public ReceiveMethodModule_ProvidesReceiveMethodApiFactory(ReceiveMethodModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    ReceiveMethodDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = ReceiveMethodContainer.INSTANCE;
    container.init(dependencies);
    return (ReceiveMethodApi) container.provide();
  }
}
