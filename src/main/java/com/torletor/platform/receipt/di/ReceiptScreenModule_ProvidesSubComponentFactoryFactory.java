/*
 * Returns the receipt subcomponent factory made by the component's provider, cast to
 * ReceiptScreenModule.ReceiptSubComponent.Factory. Each get yields a new factory; the component's
 * DoubleCheck wrapper is what keeps it to one.
 */
package com.torletor.platform.receipt.di;

import dagger.internal.Factory;

public final class ReceiptScreenModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerReceiptComponent$ReceiptComponentImpl$1 factoryProvider;

  public ReceiptScreenModule_ProvidesSubComponentFactoryFactory(ReceiptScreenModule module,
      DaggerReceiptComponent$ReceiptComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (ReceiptScreenModule.ReceiptSubComponent.Factory) factoryProvider.get();
  }
}
