/*
 * Supplies a new TabBarOnboardRepositoryImpl on every get() call, without dependencies.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.TabBarOnboardRepositoryImpl;

public final class TabBarOnboardingModule_ProvideTabBarOnboardRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new TabBarOnboardRepositoryImpl();
  }

  /**
   * Static entry point that returns a fresh stateless factory, so all instances behave
   * identically.
   */
  public static TabBarOnboardingModule_ProvideTabBarOnboardRepositoryFactory create() {
    return new TabBarOnboardingModule_ProvideTabBarOnboardRepositoryFactory();
  }
}
