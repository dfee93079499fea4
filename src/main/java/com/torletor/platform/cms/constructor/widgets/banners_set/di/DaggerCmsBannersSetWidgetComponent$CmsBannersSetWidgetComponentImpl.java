/*
 * Top-level banners set widget component. It is built with the dependencies object, keeps that
 * object in an instance factory, and serves a cached sub-component factory through the API method.
 * Sub-components created by that factory read the stored dependencies provider from this object.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di;

import com.torletor.platform.cms.constructor.widgets.banners_set.di.widget.CmsBannersSetWidgetModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cms.widgets.banners_set.CmsBannersSetWidgetApi;
import com.torletor.platform.cms.widgets.banners_set.CmsBannersSetWidgetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl implements CmsBannersSetWidgetApi {
    /**
     * Always refers to this object, and helpers reach the component through it.
     */
    public final DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl cmsBannersSetWidgetComponentImpl = this;

    public final Provider<CmsBannersSetWidgetComponent.Factory> providesSubComponentFactoryProvider;

    public final InstanceFactory cmsBannersSetWidgetDependenciesProvider;

    public DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl(
            CmsBannersSetWidgetDependencies cmsBannersSetWidgetDependencies) {
        DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl$1 subComponentFactoryProvider = new DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl$1(this);
        // DoubleCheck caches the first result. getBannersSetWidgetComponent therefore returns the
        // same factory on every call, even though the inner provider builds a new one each time it
        // is asked.
        this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsBannersSetWidgetModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
        // InstanceFactory.create rejects null, so a null dependencies object fails while the
        // component is being constructed.
        this.cmsBannersSetWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsBannersSetWidgetDependencies);
    }

    @Override
    public final CmsBannersSetWidgetComponent.Factory getBannersSetWidgetComponent() {
        return providesSubComponentFactoryProvider.get();
    }
}
