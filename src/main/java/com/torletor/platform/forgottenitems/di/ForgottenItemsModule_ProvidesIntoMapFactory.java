/*
 * Each get() forwards to the API factory and returns its result unchanged; the module argument is
 * accepted but not kept.
 */
package com.torletor.platform.forgottenitems.di;

import dagger.internal.Factory;

public final class ForgottenItemsModule_ProvidesIntoMapFactory implements Factory {
  public final ForgottenItemsModule_ProvidesForgottenItemsApiFactory apiProvider;

  public ForgottenItemsModule_ProvidesIntoMapFactory(ForgottenItemsModule module,
      ForgottenItemsModule_ProvidesForgottenItemsApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return apiProvider.get();
  }
}
