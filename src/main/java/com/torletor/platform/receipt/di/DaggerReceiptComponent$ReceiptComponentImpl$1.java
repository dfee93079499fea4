/*
 * Provider that makes a new receipt subcomponent factory bound to the owning component each time
 * get is called. The component passes itself in so the subcomponent factory can reach its
 * dependencies.
 */
package com.torletor.platform.receipt.di;

import dagger.internal.Provider;

public final class DaggerReceiptComponent$ReceiptComponentImpl$1 implements Provider {
  public final DaggerReceiptComponent$ReceiptComponentImpl receiptComponentImpl;

  public DaggerReceiptComponent$ReceiptComponentImpl$1(DaggerReceiptComponent$ReceiptComponentImpl receiptComponentImpl) {
    this.receiptComponentImpl = receiptComponentImpl;
  }

  @Override
  public final Object get() {
    // receiptComponentImpl.receiptComponentImpl is the component's self reference, so this is the
    // same component that was passed to the constructor.
    return new DaggerReceiptComponent$ReceiptSubComponentFactory(receiptComponentImpl.receiptComponentImpl);
  }
}
