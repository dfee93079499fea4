/*
 * Holds the per-widget providers that the subcomponent factory fills in after construction. The
 * fields start null and are set only by create, so reading one before that returns null.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di;

import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsClosableBannerWidgetComponent$CmsClosableBannerWidgetSubComponentImpl {
    public Provider<CmsClosableBannerWidgetViewModel> provideViewModelProvider;
    public Provider<CmsClosableBannerWidgetInteractor> providesInteractorProvider;
    public InstanceFactory widgetInstanceIdProvider;
}
