/*
 * Wraps the Android navigation from its provider in a BonusHistoryNavigator.
 */
package com.torletor.platform.bonushistory.di;

import com.torletor.platform.bonushistory.api.BonusHistoryAndroidNavigation;
import com.torletor.platform.bonushistory.navigation.BonusHistoryNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusHistoryNavigationModule_ProvideBonusHistoryNavigatorFactory implements Factory {
  public final Provider<BonusHistoryAndroidNavigation> androidNavigationProvider;

  public BonusHistoryNavigationModule_ProvideBonusHistoryNavigatorFactory(
      Provider<BonusHistoryAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    BonusHistoryAndroidNavigation navigation = androidNavigationProvider.get();
    // Throws NullPointerException if the provider yields null, before any navigator is built.
    navigation.getClass();
    // A new navigator is created on each get, so callers that need a single instance must memoize
    // this factory.
    return new BonusHistoryNavigator(navigation);
  }
}
