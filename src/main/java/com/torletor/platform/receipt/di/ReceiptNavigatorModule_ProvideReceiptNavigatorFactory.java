/*
 * Builds a ReceiptNavigator around the Android receipt navigation taken from its provider, and
 * creates a new navigator on each get call. The module argument is accepted but not stored.
 */
package com.torletor.platform.receipt.di;

import com.torletor.platform.receipt.api.ReceiptAndroidNavigation;
import com.torletor.platform.receipt.navigation.ReceiptNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiptNavigatorModule_ProvideReceiptNavigatorFactory implements Factory {
  public final Provider<ReceiptAndroidNavigation> androidNavigationProvider;

  public ReceiptNavigatorModule_ProvideReceiptNavigatorFactory(ReceiptNavigatorModule module,
      Provider<ReceiptAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    return new ReceiptNavigator(androidNavigationProvider.get());
  }
}
