/*
 * Provider that makes a new closable-banner subcomponent factory bound to the component it was
 * created with. The component wraps it in DoubleCheck, so only the first factory it returns is
 * kept.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di;

import dagger.internal.Provider;

public final class DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl$1 implements Provider {
    public final DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl cmsClosableBannerWidgetComponentImpl;

    public DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl$1(DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetComponentImpl cmsClosableBannerWidgetComponentImpl2) {
        this.cmsClosableBannerWidgetComponentImpl = cmsClosableBannerWidgetComponentImpl2;
    }

    @Override
    public final Object get() {
        // Reads the component's self-reference field instead of passing the stored component
        // directly. Both name the same object, because that field is initialised to this.
        return new DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentFactory(this.cmsClosableBannerWidgetComponentImpl.cmsClosableBannerWidgetComponentImpl);
    }
}
