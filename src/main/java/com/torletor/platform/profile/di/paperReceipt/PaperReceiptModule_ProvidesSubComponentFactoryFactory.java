/*
 * Supplies the paper receipt subcomponent factory by delegating every get() to the wrapped
 * provider object; this class adds no caching or checks of its own.
 */
package com.torletor.platform.profile.di.paperReceipt;

import com.torletor.platform.profile.di.DaggerProfileComponent$PaperReceiptSubComponentFactory;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$13;

import dagger.internal.Factory;

/**
 * Provides the paper receipt subcomponent factory.
 */
public final class PaperReceiptModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$PaperReceiptSubComponentFactory> {
  /**
   * Holds the single source of the factory; get() returns its result unchanged.
   */
  public final DaggerProfileComponent$ProfileComponentImpl$13 factoryProvider;

  public PaperReceiptModule_ProvidesSubComponentFactoryFactory(
      DaggerProfileComponent$ProfileComponentImpl$13 factoryProvider) {

    this.factoryProvider = factoryProvider;
  }

  @Override
  public final DaggerProfileComponent$PaperReceiptSubComponentFactory get() {
    return factoryProvider.get();
  }
}
