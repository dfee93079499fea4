/*
 * Holds one widget's providers. The sub-component factory fills them in field by field right after
 * construction, so they are null until its create call returns.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("unchecked, rawtypes")
public final class DaggerCmsPersonalPromoWidgetComponent$CmsPersonalPromoWidgetSubComponentImpl {

    public InstanceFactory widgetInstanceIdProvider;
    public Provider<CmsPersonalPromoWidgetInteractor> providesInteractorProvider;
    public Provider<CmsPersonalPromoWidgetViewModel> provideViewModelProvider;
}
