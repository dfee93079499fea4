/*
 * Returns a new TutorialDataSourceImpl on every get() call; it has no dependencies.
 */
package ru.talrolor.ui.loyalty.di;

import dagger.internal.Factory;

import ru.talrolor.ui.loyalty.integrations.TutorialDataSourceImpl;

public final class LoyaltyDataSourceModule_ProvideLoyaltyTutorialSourceFactory implements Factory {
  @Override
  public final Object get() {
    return new TutorialDataSourceImpl();
  }
}
