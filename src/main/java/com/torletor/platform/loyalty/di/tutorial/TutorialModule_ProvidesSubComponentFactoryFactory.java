/*
 * Exposes the tutorial subcomponent factory as a plain Factory. get() forwards to the wrapped
 * provider and adds no construction or caching.
 */
package com.torletor.platform.loyalty.di.tutorial;

import com.torletor.platform.loyalty.di.DaggerLoyaltyComponent$TutorialSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TutorialModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider<DaggerLoyaltyComponent$TutorialSubComponentFactory> factoryProvider;

  public TutorialModule_ProvidesSubComponentFactoryFactory(
      Provider<DaggerLoyaltyComponent$TutorialSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // Whether repeated calls share one instance depends only on the injected provider.
    return factoryProvider.get();
  }
}
