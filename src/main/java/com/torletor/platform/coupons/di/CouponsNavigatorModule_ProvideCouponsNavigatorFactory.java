/*
 * Supplies a new CouponsNavigator on each get, wrapping the CouponsAndroidNavigation taken from
 * its provider.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.CouponsNavigator;
import com.torletor.platform.coupons.api.CouponsAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponsNavigatorModule_ProvideCouponsNavigatorFactory implements Factory {
    public final Provider<CouponsAndroidNavigation> androidNavigationProvider;

    public CouponsNavigatorModule_ProvideCouponsNavigatorFactory(Provider<CouponsAndroidNavigation> androidNavigationProvider) {
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override
    public final Object get() {
        CouponsAndroidNavigation navigation = this.androidNavigationProvider.get();
        // Throws NullPointerException when the provider yields null, so a CouponsNavigator is
        // never built around a null navigation.
        navigation.getClass();
        return new CouponsNavigator(navigation);
    }
}
