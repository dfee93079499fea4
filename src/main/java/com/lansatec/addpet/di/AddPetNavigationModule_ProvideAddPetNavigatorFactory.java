/*
 * Serves two Dagger bindings from one class, selected by constructor. With classId 0 it wraps the
 * provided AddPetAndroidNavigation in a new AddPetNavigator. With classId 1 it returns the
 * provided ImageLoadTrackingServiceImpl unchanged after a null check. Only the provider is stored,
 * and the module argument of the second constructor is not kept.
 */
package com.lansatec.addpet.di;

import lansatec.addpet.AddPetNavigator;

import com.torletor.platform.addpet.api.AddPetAndroidNavigation;
import com.torletor.platform.analytics.di.CoreAnalyticsModule;
import com.torletor.platform.analytics.image.ImageLoadTrackingServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddPetNavigationModule_ProvideAddPetNavigatorFactory implements Factory {
    // 0: provides the AddPetNavigator, 1: provides the ImageLoadTrackingServiceImpl
    public final int classId;
    public final Provider androidNavigationProvider;

    public AddPetNavigationModule_ProvideAddPetNavigatorFactory(Provider androidNavigationProvider) {
        this.classId = 0;
        this.androidNavigationProvider = androidNavigationProvider;
    }

    public AddPetNavigationModule_ProvideAddPetNavigatorFactory(CoreAnalyticsModule module, Provider androidNavigationProvider) {
        this.classId = 1;
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override
    public Object get() {
        javax.inject.Provider androidNavigationProvider = this.androidNavigationProvider;
        switch (classId) {
            // A new AddPetNavigator is built on every get(), and this class holds no instance
            // between calls.
            case 0: {
                AddPetAndroidNavigation androidNavigation = (AddPetAndroidNavigation) androidNavigationProvider.get();
                androidNavigation.getClass();
                return new AddPetNavigator(androidNavigation);
            }
            default: {
                // The cast throws ClassCastException if the provider yields another type, and
                // getClass() throws NullPointerException on null.
                ImageLoadTrackingServiceImpl impl = (ImageLoadTrackingServiceImpl) androidNavigationProvider.get();
                impl.getClass();
                return impl;
            }
        }
    }
}
