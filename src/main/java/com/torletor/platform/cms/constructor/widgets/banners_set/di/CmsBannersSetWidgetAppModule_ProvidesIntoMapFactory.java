/*
 * Forwards to the API factory and casts its result. Each get() call therefore runs the full API
 * path again, including the container initialisation.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di;

import com.torletor.platform.cms.widgets.banners_set.CmsBannersSetWidgetApi;

import dagger.internal.Factory;

public final class CmsBannersSetWidgetAppModule_ProvidesIntoMapFactory implements Factory {
    public final CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetApiFactory apiProvider;

    public CmsBannersSetWidgetAppModule_ProvidesIntoMapFactory(
            CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return (CmsBannersSetWidgetApi) this.apiProvider.get();
    }
}
