/*
 * Supplies the banners-set subcomponent factory by delegating to the component provider held in
 * factoryProvider. It casts that provider's untyped result to the subcomponent factory type.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di.widget;

import com.torletor.platform.cms.constructor.widgets.banners_set.di.DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsBannersSetWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl$1 factoryProvider;

    public CmsBannersSetWidgetModule_ProvidesSubComponentFactoryFactory(DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl$1 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if factoryProvider returns any other type. Whether
        // the same factory object comes back on each call depends on that provider and on how this
        // factory is wrapped.
        return (DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentFactory) this.factoryProvider.get();
    }
}
