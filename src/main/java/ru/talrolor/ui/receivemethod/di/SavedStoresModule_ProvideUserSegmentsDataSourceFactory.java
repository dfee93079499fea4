/*
 * Creates a dependency-free UserSegmentsDataSourceImpl on each get() call.
 */
package ru.talrolor.ui.receivemethod.di;

import dagger.internal.Factory;

import ru.talrolor.ui.receivemethod.integration.UserSegmentsDataSourceImpl;

public final class SavedStoresModule_ProvideUserSegmentsDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new UserSegmentsDataSourceImpl();
  }

  /**
   * Returns a new factory each time; the factory has no fields, so separate instances behave
   * identically.
   */
  public static SavedStoresModule_ProvideUserSegmentsDataSourceFactory create() {
    return new SavedStoresModule_ProvideUserSegmentsDataSourceFactory();
  }
}
