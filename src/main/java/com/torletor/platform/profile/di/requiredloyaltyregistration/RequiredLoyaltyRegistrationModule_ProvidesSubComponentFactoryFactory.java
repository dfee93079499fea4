/*
 * Provides the required loyalty registration subcomponent factory by forwarding each get() to the
 * stored provider object and returning its result unchanged, with no caching or checks added here.
 */
package com.torletor.platform.profile.di.requiredloyaltyregistration;

import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$12;
import com.torletor.platform.profile.di.DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentFactory;

import dagger.internal.Factory;

public final class RequiredLoyaltyRegistrationModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentFactory> {
  /**
   * Assigned once by the constructor, this object alone decides whether callers get a new or a
   * reused factory.
   */
  public final DaggerProfileComponent$ProfileComponentImpl$12 factoryProvider;

  public RequiredLoyaltyRegistrationModule_ProvidesSubComponentFactoryFactory(
      DaggerProfileComponent$ProfileComponentImpl$12 factoryProvider) {

    this.factoryProvider = factoryProvider;
  }

  @Override
  public final DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentFactory get() {
    return factoryProvider.get();
  }
}
