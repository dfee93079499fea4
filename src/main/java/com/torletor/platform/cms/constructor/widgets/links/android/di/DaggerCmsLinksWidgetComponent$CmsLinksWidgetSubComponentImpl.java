/*
 * Holds one widget's providers, which the subcomponent factory fills in during create. The fields
 * are mutable and stay null until that method assigns them.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di;

import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentImpl {
    public InstanceFactory widgetInstanceIdProvider;

    public Provider<CmsLinksWidgetInteractor> providesInteractorProvider;

    public Provider<CmsLinksWidgetViewModel> provideViewModelProvider;
  }
