/*
 * Returns the receipt API from the given API factory so it can be contributed to a map. The module
 * argument is accepted but not kept.
 */
package com.torletor.platform.receipt.di;

import com.torletor.platform.receipt.ReceiptApi;

import dagger.internal.Factory;

public final class ReceiptModule_ProvidesIntoMapFactory implements Factory {
  public final ReceiptModule_ProvidesReceiptApiFactory apiProvider;

  public ReceiptModule_ProvidesIntoMapFactory(ReceiptModule module,
      ReceiptModule_ProvidesReceiptApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (ReceiptApi) apiProvider.get();
  }
}
