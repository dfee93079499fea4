/*
 * Bridges the component's sub-component factory provider into the Factory type that the component
 * caches. get delegates to the provider passed in, which constructs a fresh sub-component factory
 * on each call. The component's DoubleCheck wrapper around this class keeps that to one factory
 * per component.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentFactory;

import dagger.internal.Factory;

@SuppressWarnings("unchecked, rawtypes")
public final class CmsPersonalPromoWidgetModule_ProvidesSubComponentFactoryFactory
    implements Factory<CmsPersonalPromoWidgetComponent.Factory> {
    public final DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl$1 factoryProvider;

    public CmsPersonalPromoWidgetModule_ProvidesSubComponentFactoryFactory(
        DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl$1 factoryProviderParam
    ) {
        this.factoryProvider = factoryProviderParam;
    }

    @Override
    public CmsPersonalPromoWidgetComponent.Factory get() {
        // The cast matches what this provider's get always returns, a new
        // DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentFactory, so it
        // does not fail for this field's type.
        return (DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentFactory) factoryProvider.get();
    }
}
