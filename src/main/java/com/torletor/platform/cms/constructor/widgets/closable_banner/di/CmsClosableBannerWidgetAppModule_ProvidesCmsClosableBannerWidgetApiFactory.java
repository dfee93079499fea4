/*
 * Provides the closable-banner widget API from the CmsClosableBannerWidgetContainer singleton. The
 * container is handed the widget dependencies from the provider just before the API is requested.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetApiFactory implements Factory {
    public final Provider<CmsClosableBannerWidgetDependencies> dependenciesProvider;

    public CmsClosableBannerWidgetAppModule_ProvidesCmsClosableBannerWidgetApiFactory(Provider<CmsClosableBannerWidgetDependencies> provider) {
        this.dependenciesProvider = provider;
    }

    @Override
    public final Object get() {
        CmsClosableBannerWidgetDependencies dependencies = this.dependenciesProvider.get();
        DoubleCheckContainer container = CmsClosableBannerWidgetContainer.INSTANCE;
        // init runs before provide on every get call, so the container has received the
        // dependencies before it is asked for the API. What a repeated init on later calls does is
        // up to DoubleCheckContainer.
        container.init(dependencies);
        // provide returns an untyped value, which is cast to CmsClosableBannerWidgetApi. A value
        // of another type would throw ClassCastException.
        return (CmsClosableBannerWidgetApi) container.provide();
    }
}
