/*
 * Wraps the Android-side helpdesk navigation in a new HdeNavigator on every get call, after a
 * getClass check that the navigation provider did not return null.
 */
package com.torletor.platform.hde.di;

import com.torletor.platform.hde.HdeNavigator;
import com.torletor.platform.hde.api.HdeAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HdeNavigatorModule_ProvideHdeNavigatorFactory implements Factory {
    public final Provider<HdeAndroidNavigation> androidNavigationProvider;

    public HdeNavigatorModule_ProvideHdeNavigatorFactory(HdeNavigatorModule module, Provider<HdeAndroidNavigation> androidNavigationProvider) {
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override
    public final Object get() {
        HdeAndroidNavigation hdeAndroidNavigation = this.androidNavigationProvider.get();
        hdeAndroidNavigation.getClass();
        // No navigator is cached, so each injection site receives its own instance unless a scope
        // is applied around this factory.
        return new HdeNavigator(hdeAndroidNavigation);
    }
}
