/*
 * Creates a per-screen receipt subcomponent from the screen's arguments. Each create call builds a
 * new subcomponent whose view model provider combines the parent component's dependencies with
 * these arguments.
 */
package com.torletor.platform.receipt.di;

import com.torletor.platform.cart.receipt.ReceiptArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerReceiptComponent$ReceiptSubComponentFactory implements ReceiptScreenModule.ReceiptSubComponent.Factory {
  public final DaggerReceiptComponent$ReceiptComponentImpl receiptComponentImpl;

  public DaggerReceiptComponent$ReceiptSubComponentFactory(DaggerReceiptComponent$ReceiptComponentImpl receiptComponentImpl) {
    this.receiptComponentImpl = receiptComponentImpl;
  }

  @Override
  public final DaggerReceiptComponent$ReceiptSubComponentImpl create(ReceiptArguments arguments) {
    ReceiptScreenModule.ReceiptViewModelModule receiptViewModelModule = new ReceiptScreenModule.ReceiptViewModelModule();
    DaggerReceiptComponent$ReceiptSubComponentImpl receiptSubComponentImpl = new DaggerReceiptComponent$ReceiptSubComponentImpl();
    // The arguments are wrapped in an InstanceFactory so the view model factory can read them as a
    // provider that always returns this same object.
    InstanceFactory<ReceiptArguments> argumentsProvider = (InstanceFactory<ReceiptArguments>) InstanceFactory.create(arguments);
    // DoubleCheck caches the view model, so one subcomponent yields a single ReceiptViewModel no
    // matter how often its provider is called. Another create call gives a new subcomponent with
    // its own view model.
    receiptSubComponentImpl.providesViewModelProvider = DoubleCheck.provider(new ReceiptScreenModule_ReceiptViewModelModule_ProvidesViewModelFactory(receiptViewModelModule, receiptComponentImpl.receiptDependenciesProvider, argumentsProvider));
    return receiptSubComponentImpl;
  }
}
