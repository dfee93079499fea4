package com.torletor.platform.cms.constructor.widgets.banners_set.di;

import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentImpl {
    public Provider<CmsBannersSetWidgetViewModel> provideViewModelProvider;
    public Provider<CmsBannersSetWidgetInteractor> providesInteractorProvider;
    public InstanceFactory widgetInstanceIdProvider;
}
