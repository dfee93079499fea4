/*
 * Exposes the LentaPay API through a second factory: get() forwards to the API factory, so each
 * call repeats its dependency resolution and container setup.
 */
package com.torletor.platform.lentapay.di;

import dagger.internal.Factory;

public final class LentaPayModule_ProvidesIntoMapFactory implements Factory {
  public final LentaPayModule_ProvidesLentaPayApiFactory apiProvider;

  public LentaPayModule_ProvidesIntoMapFactory(
      LentaPayModule_ProvidesLentaPayApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return apiProvider.get();
  }
}
