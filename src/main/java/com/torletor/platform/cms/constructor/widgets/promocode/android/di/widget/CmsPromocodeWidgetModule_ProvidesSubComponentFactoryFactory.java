/*
 * Dagger factory that returns the promocode widget subcomponent factory by delegating to the
 * provider passed in. It caches nothing itself.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.promocode.android.di.DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsPromocodeWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl$1 factoryProvider;

    public CmsPromocodeWidgetModule_ProvidesSubComponentFactoryFactory(
            DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetComponentImpl$1 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast narrows the delegate's result to the concrete subcomponent-factory type; any
        // other type would raise a ClassCastException.
        return (DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentFactory) factoryProvider.get();
    }
}
