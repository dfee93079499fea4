/*
 * Wraps the Android support navigator in a SupportNavigator. get asks the settings-module factory
 * for the navigator, casts it to SupportAndroidNavigatorImpl and passes it to a new
 * SupportNavigator.
 */
package com.torletor.platform.support.di;

import com.torletor.platform.support.navigation.SupportNavigator;

import dagger.internal.Factory;

import ru.talrolor.ui.support.methods.di.SupportSettingsModule_ProvideSupportAndroidNavigatorFactory;
import ru.talrolor.ui.support.methods.integration.SupportAndroidNavigatorImpl;

public final class SupportMethodsModule_ProvideSupportNavigatorFactory implements Factory {
    public final SupportSettingsModule_ProvideSupportAndroidNavigatorFactory navigatorProvider;

    public SupportMethodsModule_ProvideSupportNavigatorFactory(SupportSettingsModule_ProvideSupportAndroidNavigatorFactory navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the settings factory returns any other
        // implementation.
        SupportAndroidNavigatorImpl navigatorProvider = (SupportAndroidNavigatorImpl) this.navigatorProvider.get();
        return new SupportNavigator(navigatorProvider);
    }

}
