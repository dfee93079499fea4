package com.torletor.platform.forgottenitems.di;

import com.torletor.platform.forgottenitems.ForgottenItemsApi;

import dagger.internal.Factory;

/**
 * Exposes the forgotten-items API as a map entry by delegating to the API factory.
 */
public final class ForgottenItemsModule_ProvidesIntoMapFactory implements Factory {
  public final ForgottenItemsModule_ProvidesForgottenItemsApiFactory apiProvider;

  public ForgottenItemsModule_ProvidesIntoMapFactory(ForgottenItemsModule module,
      ForgottenItemsModule_ProvidesForgottenItemsApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * The cast checks that the shared API factory yields a ForgottenItemsApi. Any other type throws
   * ClassCastException at lookup time rather than later.
   */
  @Override
  public final Object get() {
    return (ForgottenItemsApi) apiProvider.get();
  }
}
