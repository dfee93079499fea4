/*
 * Produces the receipt API by initializing the shared ReceiptContainer singleton with the current
 * dependencies and then asking that container for the API.
 */
package com.torletor.platform.receipt.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.receipt.ReceiptApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiptModule_ProvidesReceiptApiFactory implements Factory {
  public final Provider<ReceiptDependencies> dependenciesProvider;

  public ReceiptModule_ProvidesReceiptApiFactory(ReceiptModule module,
      Provider<ReceiptDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    ReceiptDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = ReceiptContainer.INSTANCE;
    // On every get, init runs before provide, so the container has received the dependencies
    // before it is asked for the API.
    container.init(dependencies);
    return (ReceiptApi) container.provide();
  }
}
