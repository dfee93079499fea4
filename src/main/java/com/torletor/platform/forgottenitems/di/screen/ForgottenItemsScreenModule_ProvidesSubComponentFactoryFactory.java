/*
 * Exposes the sub-component factory by delegating to the stored
 * DaggerForgottenItemsComponent$ForgottenItemsComponentImpl$1 instance.
 */
package com.torletor.platform.forgottenitems.di.screen;

import com.torletor.platform.forgottenitems.di.DaggerForgottenItemsComponent$ForgottenItemsComponentImpl$1;

import dagger.internal.Factory;

public final class ForgottenItemsScreenModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerForgottenItemsComponent$ForgottenItemsComponentImpl$1 factoryProvider;

  public ForgottenItemsScreenModule_ProvidesSubComponentFactoryFactory(
      ForgottenItemsScreenModule module, DaggerForgottenItemsComponent$ForgottenItemsComponentImpl$1 factoryProvider) {
    // The delegate is stored as it is and not called here, so resolution waits until get().
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Returns whatever the delegate yields on each call, with no caching in this class.
    return factoryProvider.get();
  }
}
