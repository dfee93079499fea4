/*
 * Exposes the banners widget sub-component factory. get() delegates to the stored provider and
 * casts the result, and this class builds nothing itself.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.banners.android.di.DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsBannersWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl$1 factoryProvider;

    public CmsBannersWidgetModule_ProvidesSubComponentFactoryFactory(
            DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl$1 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast to the concrete sub-component factory class throws ClassCastException if the
        // provider returns any other type.
        return (DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentFactory) this.factoryProvider.get();
    }
}
