/*
 * Supplies an ActionPreviewNavigator wrapped around the Android navigation from its provider,
 * creating a new navigator on every get call.
 */
package com.torletor.platform.actionpreview.di;

import com.torletor.platform.actionpreview.ActionPreviewNavigator;
import com.torletor.platform.actionpreview.api.ActionPreviewAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionPreviewNavigatorModule_ProvideActionPreviewNavigatorFactory implements Factory {

    public final Provider<ActionPreviewAndroidNavigation> androidNavigationProvider;

    public ActionPreviewNavigatorModule_ProvideActionPreviewNavigatorFactory(ActionPreviewNavigatorModule module, Provider<ActionPreviewAndroidNavigation> androidNavigationProvider) {
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override
    public final Object get() {
        // The provider is queried inside get, not in the constructor, so the navigation need not
        // exist until a navigator is first requested.
        return new ActionPreviewNavigator(this.androidNavigationProvider.get());
    }
}
