/*
 * Creates a fresh StoreAutodetectionSheetRepositoryImpl on each get(); the factory itself needs no
 * dependencies, so one shared factory instance is exposed through InstanceHolder.
 */
package ru.talrolor.ui.storeautodetection.di;

import dagger.internal.Factory;

import ru.talrolor.ui.storeautodetection.StoreAutodetectionSheetRepositoryImpl;

public final class StoreAutodetectionSheetStateModule_ProvideStoreAutodetectionSheetRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new StoreAutodetectionSheetRepositoryImpl();
  }

  /**
   * Holder idiom: INSTANCE is created when this nested class is first loaded.
   */
  public static final class InstanceHolder {
    public static final StoreAutodetectionSheetStateModule_ProvideStoreAutodetectionSheetRepositoryFactory INSTANCE = new StoreAutodetectionSheetStateModule_ProvideStoreAutodetectionSheetRepositoryFactory();
  }
}
