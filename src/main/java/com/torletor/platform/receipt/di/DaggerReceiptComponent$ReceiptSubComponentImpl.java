/*
 * Holds the per-screen view model provider. The subcomponent factory's create sets this field
 * before it returns the instance.
 */
package com.torletor.platform.receipt.di;

import com.torletor.platform.receipt.ReceiptViewModel;

import dagger.internal.Provider;

public final class DaggerReceiptComponent$ReceiptSubComponentImpl {
  public Provider<ReceiptViewModel> providesViewModelProvider;
}
