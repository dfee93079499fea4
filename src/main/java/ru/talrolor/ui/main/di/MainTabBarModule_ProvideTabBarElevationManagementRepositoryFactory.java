/*
 * Supplies a new TabBarElevationManagementRepositoryImpl, built with no dependencies, on every get
 * call.
 */
package ru.talrolor.ui.main.di;

import dagger.internal.Factory;

import ru.talrolor.ui.main.integration.TabBarElevationManagementRepositoryImpl;

public final class MainTabBarModule_ProvideTabBarElevationManagementRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new TabBarElevationManagementRepositoryImpl();
  }
}
