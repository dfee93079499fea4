/*
 * Root closable-banner component that exposes the widget API. It keeps the widget dependencies as
 * a fixed instance and holds a lazily created, cached factory for per-widget subcomponents. Those
 * subcomponents reach the dependencies through this component's fields.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di;

import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetApi;
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget.CmsClosableBannerWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl implements CmsClosableBannerWidgetApi {
    /**
     * Self-reference used by the $1 provider and by the subcomponent factory to reach this
     * component.
     */
    public final DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl cmsClosableBannerWidgetComponentImpl = this;
    public final Provider<CmsClosableBannerWidgetComponent.Factory> providesSubComponentFactoryProvider;
    public final InstanceFactory cmsClosableBannerWidgetDependenciesProvider;

    public DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl(CmsClosableBannerWidgetDependencies bannerWidgetDependencies) {
        // The provider captures this before the constructor finishes. It reads the component only
        // when get is called, which happens after construction.
        DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl$1 subComponentFactoryProvider = new DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl$1(this);
        // DoubleCheck caches the first result. So every getClosableBannerWidgetComponent call
        // returns the same subcomponent factory, which is built on the first call.
        this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsClosableBannerWidgetModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
        // InstanceFactory.create throws NullPointerException for a null dependencies object, so a
        // component is never built without dependencies.
        this.cmsClosableBannerWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(bannerWidgetDependencies);
    }

    @Override
    public final CmsClosableBannerWidgetComponent.Factory getClosableBannerWidgetComponent() {
        // The first call triggers the $1 provider; later calls return the cached factory.
        return this.providesSubComponentFactoryProvider.get();
    }
}
