/*
 * Exposes the confirm-call subcomponent's factory as a ConfirmPhoneCallComponent.Factory by
 * casting whatever factoryProvider yields to
 * ConfirmPhoneCallModule.ConfirmPhoneCallSubComponent.Factory.
 */
package com.torletor.platform.auth.di.confirmcall;

import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallComponent;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfirmPhoneCallModule_ProvidesSubComponentFactoryFactory implements Factory<ConfirmPhoneCallComponent.Factory> {
  public final Provider factoryProvider;

  public ConfirmPhoneCallModule_ProvidesSubComponentFactoryFactory(
      ConfirmPhoneCallModule confirmPhoneCallModule,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ConfirmPhoneCallComponent.Factory get() {
    // If the provider yields any other type, this cast throws ClassCastException.
    return (ConfirmPhoneCallModule.ConfirmPhoneCallSubComponent.Factory) this.factoryProvider.get();
  }
}
