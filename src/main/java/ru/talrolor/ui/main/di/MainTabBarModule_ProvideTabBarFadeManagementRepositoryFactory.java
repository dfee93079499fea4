/*
 * Supplies a new TabBarFadeManagementRepositoryImpl, built with no dependencies, on every get
 * call.
 */
package ru.talrolor.ui.main.di;

import dagger.internal.Factory;

import ru.talrolor.ui.main.integration.TabBarFadeManagementRepositoryImpl;

public final class MainTabBarModule_ProvideTabBarFadeManagementRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new TabBarFadeManagementRepositoryImpl();
  }
}
