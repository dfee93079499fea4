/*
 * Supplies BonusHistoryOpeningSourceRepositoryImpl instances with no dependencies. Because get()
 * builds a new one on every call, two calls give two separate repositories.
 */
package ru.talrolor.ui.bonushistory.di;

import dagger.internal.Factory;

import ru.talrolor.ui.bonushistory.integration.BonusHistoryOpeningSourceRepositoryImpl;

public final class BonusHistoryOpeningSourceRepositoryModule_ProvideBonusHistoryOpeningSourceRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new BonusHistoryOpeningSourceRepositoryImpl();
  }

  /**
   * create() likewise returns a fresh factory each time it is called.
   */
  public static BonusHistoryOpeningSourceRepositoryModule_ProvideBonusHistoryOpeningSourceRepositoryFactory create() {
    return new BonusHistoryOpeningSourceRepositoryModule_ProvideBonusHistoryOpeningSourceRepositoryFactory();
  }
}
