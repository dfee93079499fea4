/*
 * Returns a new ApplyReceiveMethodDataSourceImpl on every get() call; it takes no dependencies and
 * the factory keeps no state.
 */
package ru.talrolor.ui.receivemethod.di;

import dagger.internal.Factory;

import ru.talrolor.ui.receivemethod.integration.ApplyReceiveMethodDataSourceImpl;

public final class SavedStoresModule_ProvideApplyReceiveMethodDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new ApplyReceiveMethodDataSourceImpl();
  }
}
