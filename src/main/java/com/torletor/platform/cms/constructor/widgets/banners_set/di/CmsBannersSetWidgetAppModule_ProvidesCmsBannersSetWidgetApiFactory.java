/*
 * Produces the banners set widget API by passing the dependencies into a shared static container
 * and asking it for the API.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.widgets.banners_set.CmsBannersSetWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetApiFactory implements Factory {
    public final Provider<CmsBannersSetWidgetDependencies> dependenciesProvider;

    public CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetApiFactory(
            Provider<CmsBannersSetWidgetDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        CmsBannersSetWidgetDependencies dependencies = this.dependenciesProvider.get();
        DoubleCheckContainer container = CmsBannersSetWidgetContainer.INSTANCE;
        // init runs before provide() on every get(). The container is one static instance, so
        // repeated calls hit the same object again.
        container.init(dependencies);
        return (CmsBannersSetWidgetApi) container.provide();
    }
}
