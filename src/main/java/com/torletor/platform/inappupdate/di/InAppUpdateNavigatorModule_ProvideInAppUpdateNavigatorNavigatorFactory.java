/*
 * Supplies an InAppUpdateNavigator that wraps the Android navigation from the injected provider.
 */
package com.torletor.platform.inappupdate.di;

import com.torletor.platform.inappupdate.InAppUpdateNavigator;
import com.torletor.platform.inappupdate.api.InAppUpdateAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppUpdateNavigatorModule_ProvideInAppUpdateNavigatorNavigatorFactory implements Factory {
    public final Provider<InAppUpdateAndroidNavigation> androidNavigationProvider;

    public InAppUpdateNavigatorModule_ProvideInAppUpdateNavigatorNavigatorFactory(Provider<InAppUpdateAndroidNavigation> provider) {
        this.androidNavigationProvider = provider;
    }

    @Override
    public final Object get() {
        // A new navigator is built on each get call, wrapping whatever navigation the provider
        // returns at that moment.
        return new InAppUpdateNavigator(this.androidNavigationProvider.get());
    }
}
