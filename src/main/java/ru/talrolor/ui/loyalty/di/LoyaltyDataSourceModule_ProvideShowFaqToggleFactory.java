/*
 * Returns a new ShowFaqToggleImpl on every get() call, with nothing to inject.
 */
package ru.talrolor.ui.loyalty.di;

import dagger.internal.Factory;

import ru.talrolor.ui.loyalty.integrations.ShowFaqToggleImpl;

public final class LoyaltyDataSourceModule_ProvideShowFaqToggleFactory implements Factory {
  @Override
  public final Object get() {
    return new ShowFaqToggleImpl();
  }
}
