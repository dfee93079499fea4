package com.torletor.platform.auth.di.methodselection;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Hands out the sub-component factory held by factoryProvider.
 */
public final class AuthMethodSelectionModule_ProvidesSubComponentFactoryFactory implements Factory<AuthMethodSelectionModule.AuthMethodSelectionSubComponent.Factory> {
  public final Provider factoryProvider;

  /**
   * The module argument is accepted but not kept.
   */
  public AuthMethodSelectionModule_ProvidesSubComponentFactoryFactory(
      AuthMethodSelectionModule authMethodSelectionModule,
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AuthMethodSelectionModule.AuthMethodSelectionSubComponent.Factory get() {
    // The cast assumes factoryProvider yields an AuthMethodSelectionSubComponent.Factory; any
    // other type throws ClassCastException.
    return (AuthMethodSelectionModule.AuthMethodSelectionSubComponent.Factory) this.factoryProvider.get();
  }
}
