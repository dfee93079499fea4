/*
 * Builds a RateFeedbackHttpClient from the app container's network module, passing its getV1() and
 * getMonolith() values as the client's two arguments.
 */
package com.torletor.platform.rate.di;

import com.torletor.kmp.rate.data.RateFeedbackHttpClient;
import com.torletor.kmp.root.app.AppContainer;
import com.torletor.kmp.root.network.AppNetworkModule;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateModule_ProvideRateFeedbackHttpClientFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  /**
   * A DelegateFactory needs its delegate set before get() is called, so the container binding must
   * be wired before this factory is used.
   */
  public RateModule_ProvideRateFeedbackHttpClientFactory(DelegateFactory container) {
    this.containerProvider = container;
  }

  @Override
  public Object get() {
    AppContainer container = containerProvider.get();
    AppNetworkModule networkModule = container.getNetworkModule();
    return new RateFeedbackHttpClient(networkModule.getV1(), networkModule.getMonolith());
  }
}
