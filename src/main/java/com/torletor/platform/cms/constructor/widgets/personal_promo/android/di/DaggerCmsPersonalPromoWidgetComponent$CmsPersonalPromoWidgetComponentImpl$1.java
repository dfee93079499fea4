/*
 * Supplies the sub-component factory for the owning component, returning a new factory on each get
 * call; the component wraps this provider so that only one factory is built per component.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import dagger.internal.Provider;

@SuppressWarnings("unchecked, rawtypes")
public final class DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl$1 implements Provider {

    public final DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl componentImpl;

    public DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl$1(
        DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetComponentImpl componentImpl
    ) {
        this.componentImpl = componentImpl;
    }

    @Override
    public Object get() {
        // The self-reference field is used here, so the factory always points back at this same
        // component and reads its dependencies and formatter providers from it.
        return
            new DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentFactory(
                componentImpl.cmsPersonalPromoWidgetComponentImpl);
    }
}
