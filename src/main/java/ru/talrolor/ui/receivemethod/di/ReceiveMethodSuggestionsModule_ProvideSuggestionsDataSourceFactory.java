/*
 * Creates a new SuggestionsDataSourceImpl with no dependencies on each get() call; the factory
 * holds no state.
 */
package ru.talrolor.ui.receivemethod.di;

import dagger.internal.Factory;

import ru.talrolor.ui.receivemethod.integration.SuggestionsDataSourceImpl;

public final class ReceiveMethodSuggestionsModule_ProvideSuggestionsDataSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new SuggestionsDataSourceImpl();
  }
}
