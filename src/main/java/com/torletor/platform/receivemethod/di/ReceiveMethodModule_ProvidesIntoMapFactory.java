package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.ReceiveMethodApi;

import dagger.internal.Factory;

public final class ReceiveMethodModule_ProvidesIntoMapFactory implements Factory {
  public final ReceiveMethodModule_ProvidesReceiveMethodApiFactory apiProvider;

  public ReceiveMethodModule_ProvidesIntoMapFactory(ReceiveMethodModule module,
      ReceiveMethodModule_ProvidesReceiveMethodApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (ReceiveMethodApi) apiProvider.get();
  }
}
