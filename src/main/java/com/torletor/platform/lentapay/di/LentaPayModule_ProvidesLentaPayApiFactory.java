/*
 * Builds the LentaPay API: get() resolves the dependencies, passes them to the shared
 * LentaPayContainer.INSTANCE through init(), then returns what provide() yields. On every call,
 * init() runs before provide() with freshly resolved dependencies.
 */
package com.torletor.platform.lentapay.di;

import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LentaPayModule_ProvidesLentaPayApiFactory implements Factory {
  public final Provider<LentaPayDependencies> dependenciesProvider;

  public LentaPayModule_ProvidesLentaPayApiFactory(
      Provider<LentaPayDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    LentaPayDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = LentaPayContainer.INSTANCE;
    container.init(dependencies);
    return container.provide();
  }
}
