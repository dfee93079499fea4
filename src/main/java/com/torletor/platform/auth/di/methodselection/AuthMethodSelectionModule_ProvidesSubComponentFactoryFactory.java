/*
 * Returns the auth method selection subcomponent's factory as an
 * AuthMethodSelectionComponent.Factory by casting what factoryProvider yields to
 * AuthMethodSelectionModule.AuthMethodSelectionSubComponent.Factory.
 */
package com.torletor.platform.auth.di.methodselection;

import com.torletor.platform.auth.methodselection.AuthMethodSelectionComponent;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthMethodSelectionModule_ProvidesSubComponentFactoryFactory implements Factory<AuthMethodSelectionComponent.Factory> {
  public final Provider factoryProvider;

  public AuthMethodSelectionModule_ProvidesSubComponentFactoryFactory(
      AuthMethodSelectionModule authMethodSelectionModule,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AuthMethodSelectionComponent.Factory get() {
    // Any other type from the provider makes this cast throw ClassCastException.
    return (AuthMethodSelectionModule.AuthMethodSelectionSubComponent.Factory) this.factoryProvider.get();
  }
}
