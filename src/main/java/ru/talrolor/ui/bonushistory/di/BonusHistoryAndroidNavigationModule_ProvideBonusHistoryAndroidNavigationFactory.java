/*
 * Builds the bonus-history navigation object for injection. The constructor keeps a navigator
 * provider, and each get() call asks that provider for a navigator and wraps it in a new
 * BonusHistoryAndroidNavigationImpl.
 */
package ru.talrolor.ui.bonushistory.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.bonushistory.integration.BonusHistoryAndroidNavigationImpl;

public final class BonusHistoryAndroidNavigationModule_ProvideBonusHistoryAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  /**
   * The navigator arrives as a DelegateFactory, so its delegate must be assigned before the first
   * get().
   */
  public BonusHistoryAndroidNavigationModule_ProvideBonusHistoryAndroidNavigationFactory(
      BonusHistoryAndroidNavigationModule module, DelegateFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    return new BonusHistoryAndroidNavigationImpl(navigatorProvider.get());
  }
}
