/*
 * Supplies the my-subscriptions subcomponent factory by forwarding to an injected provider,
 * returning its value unchanged.
 */
package com.lansatec.subscriptions.di.mysubscriptions;

import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$MySubscriptionsSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MySubscriptionsModule_ProvideSubComponentFactoryFactory implements Factory {
  public final Provider<DaggerSubscriptionsComponent$MySubscriptionsSubComponentFactory> factoryProvider;

  public MySubscriptionsModule_ProvideSubComponentFactoryFactory(
      Provider<DaggerSubscriptionsComponent$MySubscriptionsSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DaggerSubscriptionsComponent$MySubscriptionsSubComponentFactory get() {
    return factoryProvider.get();
  }
}
