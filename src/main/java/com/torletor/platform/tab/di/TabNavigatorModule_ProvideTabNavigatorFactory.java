/*
 * Builds a TabNavigator around the TabAndroidNavigation taken from its provider, making a new
 * navigator on each get call.
 */
package com.torletor.platform.tab.di;

import com.torletor.platform.tab.TabNavigator;
import com.torletor.platform.tab.api.TabAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TabNavigatorModule_ProvideTabNavigatorFactory implements Factory {
    public final Provider<TabAndroidNavigation> androidNavigationProvider;

    public TabNavigatorModule_ProvideTabNavigatorFactory(TabNavigatorModule tabNavigatorModule,
            Provider<TabAndroidNavigation> androidNavigationProvider) {
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override
    public final Object get() {
        // The Android navigation is resolved here rather than in the constructor, so its binding
        // only has to be ready once a navigator is requested.
        TabAndroidNavigation androidNavigation = this.androidNavigationProvider.get();
        return new TabNavigator(androidNavigation);
    }

}
