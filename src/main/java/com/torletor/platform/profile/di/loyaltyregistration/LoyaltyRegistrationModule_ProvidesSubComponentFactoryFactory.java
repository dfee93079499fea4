/*
 * Exposes the loyalty registration subcomponent factory as a Dagger Factory by delegating to a
 * wrapped provider.
 */
package com.torletor.platform.profile.di.loyaltyregistration;

import com.torletor.platform.profile.di.DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyRegistrationModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory> {
  public final Provider<DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory> factoryProvider;

  public LoyaltyRegistrationModule_ProvidesSubComponentFactoryFactory(
      Provider<DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory get() {
    // Nothing is cached here, so each call returns whatever the wrapped provider returns at that
    // moment.
    return factoryProvider.get();
  }
}
