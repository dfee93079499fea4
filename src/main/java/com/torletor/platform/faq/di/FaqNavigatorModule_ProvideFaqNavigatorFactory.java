/*
 * Builds a FaqNavigator around the FaqAndroidNavigation taken from its provider and rejects a null
 * navigation with a NullPointerException.
 */
package com.torletor.platform.faq.di;

import com.torletor.platform.faq.api.FaqAndroidNavigation;
import com.torletor.platform.faq.navigation.FaqNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Objects;

public final class FaqNavigatorModule_ProvideFaqNavigatorFactory implements Factory {
    public final Provider<FaqAndroidNavigation> androidNavigationProvider;

    public FaqNavigatorModule_ProvideFaqNavigatorFactory(Provider<FaqAndroidNavigation> androidNavigationProvider) {
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override
    public final Object get() {
        FaqAndroidNavigation faqAndroidNavigation = this.androidNavigationProvider.get();
        Objects.requireNonNull(faqAndroidNavigation);
        // A new navigator is made on every get call, so two calls give two separate navigator
        // objects.
        return new FaqNavigator(faqAndroidNavigation);
    }
}
