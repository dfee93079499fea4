/*
 * Dagger component that exposes the receipt screen's subcomponent factory through ReceiptApi. The
 * constructor puts a DoubleCheck cache over a provider that creates that factory. It also wraps
 * the supplied dependencies in an InstanceFactory, which the subcomponent factory reads later when
 * it builds view models.
 */
package com.torletor.platform.receipt.di;

import com.torletor.platform.cart.receipt.ReceiptComponent;
import com.torletor.platform.receipt.ReceiptApi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerReceiptComponent$ReceiptComponentImpl implements ReceiptApi {
  /**
   * Self reference that nested provider and factory classes use to reach this component.
   */
  public final DaggerReceiptComponent$ReceiptComponentImpl receiptComponentImpl = this;

  public final Provider<ReceiptComponent.Factory> providesSubComponentFactoryProvider;

  public final InstanceFactory<ReceiptDependencies> receiptDependenciesProvider;

  public DaggerReceiptComponent$ReceiptComponentImpl(ReceiptScreenModule receiptScreenModuleParam,
      ReceiptDependencies receiptDependenciesParam) {
    // DoubleCheck makes getReceiptComponentFactory return one shared factory for the whole
    // lifetime of this component.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new ReceiptScreenModule_ProvidesSubComponentFactoryFactory(receiptScreenModuleParam, new DaggerReceiptComponent$ReceiptComponentImpl$1(this)));
    // This is assigned after the cached provider is built. That order works because the
    // subcomponent factory reads this field only inside create, not while it is being constructed.
    this.receiptDependenciesProvider = (InstanceFactory<ReceiptDependencies>) InstanceFactory.create(receiptDependenciesParam);
  }

  @Override
  public final ReceiptComponent.Factory getReceiptComponentFactory() {
    return providesSubComponentFactoryProvider.get();
  }
}
