/*
 * Hands out a new MutableStateFlow on each get call, seeded with HideTabBar, so the tab bar starts
 * hidden until a different value is emitted.
 */
package ru.talrolor.navigation.di;

import dagger.internal.Factory;

import kotlinx.coroutines.flow.StateFlowKt;

import ru.talrolor.navigation.TabBarVisibilityFlow;

public final class NavigationModule_ProvideTabBarVisibilityFlowHolderFactory implements Factory {
  @Override
  public final Object get() {
    return StateFlowKt.MutableStateFlow(TabBarVisibilityFlow.HideTabBar.INSTANCE);
  }
}
