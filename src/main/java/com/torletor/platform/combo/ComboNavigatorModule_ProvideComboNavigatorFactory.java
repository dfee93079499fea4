/*
 * Creates the combo navigator for dependency injection by wrapping the Android-side combo
 * navigation in a ComboNavigator.
 */
package com.torletor.platform.combo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComboNavigatorModule_ProvideComboNavigatorFactory implements Factory {
    public final Provider<ComboAndroidNavigation> androidNavigationProvider;

    public ComboNavigatorModule_ProvideComboNavigatorFactory(Provider<ComboAndroidNavigation> androidNavigationProvider) {
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new navigator around whatever navigation object the provider returns
        // at that moment.
        return new ComboNavigator(this.androidNavigationProvider.get());
    }
}
