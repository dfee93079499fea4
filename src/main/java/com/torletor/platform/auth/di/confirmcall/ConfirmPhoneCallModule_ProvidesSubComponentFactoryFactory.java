package com.torletor.platform.auth.di.confirmcall;

import com.torletor.platform.auth.di.DaggerAuthComponent$AuthComponentImpl$3;

import dagger.internal.Factory;

/**
 * Hands out the sub-component factory held by factoryProvider.
 */
public final class ConfirmPhoneCallModule_ProvidesSubComponentFactoryFactory implements Factory<ConfirmPhoneCallModule.ConfirmPhoneCallSubComponent.Factory> {
  public final DaggerAuthComponent$AuthComponentImpl$3 factoryProvider;

  /**
   * The module argument is accepted but not kept.
   */
  public ConfirmPhoneCallModule_ProvidesSubComponentFactoryFactory(
      ConfirmPhoneCallModule confirmPhoneCallModule,
      DaggerAuthComponent$AuthComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ConfirmPhoneCallModule.ConfirmPhoneCallSubComponent.Factory get() {
    // The cast assumes factoryProvider yields a ConfirmPhoneCallSubComponent.Factory; any other
    // type throws ClassCastException.
    return (ConfirmPhoneCallModule.ConfirmPhoneCallSubComponent.Factory) this.factoryProvider.get();
  }
}
