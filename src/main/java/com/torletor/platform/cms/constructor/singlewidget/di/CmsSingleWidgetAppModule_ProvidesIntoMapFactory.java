/*
 * Exposes the Android single-widget API as a map entry by delegating to the API factory, so each
 * get() reruns that factory's container init and provide steps.
 */
package com.torletor.platform.cms.constructor.singlewidget.di;

import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetAndroidApi;

import dagger.internal.Factory;

public final class CmsSingleWidgetAppModule_ProvidesIntoMapFactory implements Factory {

    public final CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetAndroidApiFactory apiProvider;

    public CmsSingleWidgetAppModule_ProvidesIntoMapFactory(
        CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetAndroidApiFactory factory
    ) {
        this.apiProvider = factory;
    }

    @Override
    public final Object get() {
        return (CmsSingleWidgetAndroidApi) apiProvider.get();
    }
}
